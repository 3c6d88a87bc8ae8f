// Stand-in for the host program (launcher): the packages the host offers to the bundles of the OSGi framework,
// found on its class path: the host and the URCap API stand-ins and their libraries, never the framework's own.
package com.ur.polyscope.launcher;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

final class SystemPackages {

    private SystemPackages() {
    }

    static String list() throws IOException {
        Set<String> packages = new TreeSet<String>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            addClassPathEntry(new File(entry), packages);
        }
        StringBuilder list = new StringBuilder();
        for (String each : packages) {
            list.append(list.length() == 0 ? "" : ",").append(each);
        }
        return list.toString();
    }

    /** A folder, or a jar and the jars its manifest's Class-Path names. */
    private static void addClassPathEntry(File file, Set<String> packages) throws IOException {
        if (file.isDirectory()) {
            addFolder(file, "", packages);
        } else if (file.isFile() && !file.getName().contains("felix")) {
            JarFile jar = new JarFile(file);
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                add(entries.nextElement().getName(), packages);
            }
            String classPath = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Class-Path");
            jar.close();
            for (String each : classPath == null ? new String[0] : classPath.split(" ")) {
                addClassPathEntry(new File(file.getParentFile(), each), packages);
            }
        }
    }

    private static void addFolder(File folder, String path, Set<String> packages) {
        for (File each : folder.listFiles()) {
            if (each.isDirectory()) {
                addFolder(each, path + each.getName() + "/", packages);
            } else {
                add(path + each.getName(), packages);
            }
        }
    }

    private static void add(String path, Set<String> packages) {
        int end = path.lastIndexOf('/');
        if (path.endsWith(".class") && end > 0 && !path.startsWith("META-INF")) {
            String name = path.substring(0, end).replace('/', '.');
            boolean framework = name.startsWith("com.ur.urcap.") && !name.startsWith("com.ur.urcap.api");
            if (!framework && !name.startsWith("org.osgi.") && !name.startsWith("org.junit") && !name.startsWith("junit.")) {
                packages.add(name);
            }
        }
    }
}
