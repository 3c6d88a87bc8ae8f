// Stand-in for the host program: finds the plug-in class that called into the framework, from the real stack.
package com.ur.polyscope.urcaps;

public class ClassManager {

    private static final String[] HOST_PACKAGES = {"java.", "javax.", "sun.", "jdk.", "com.sun.", "com.ur.polyscope."};

    /** The first class on the stack below the frames of the given framework class that is not a JDK or host class. */
    public Class getCallingClass(Class frameworkClass) {
        boolean inFramework = false;
        for (Class each : new CallStack().classes()) {
            if (each == frameworkClass) {
                inFramework = true;
            } else if (inFramework && !isHostClass(each)) {
                return each;
            }
        }
        return null;
    }

    private static boolean isHostClass(Class clazz) {
        for (String hostPackage : HOST_PACKAGES) {
            if (clazz.getName().startsWith(hostPackage)) {
                return true;
            }
        }
        return false;
    }

    private static class CallStack extends SecurityManager {
        Class[] classes() {
            return getClassContext();
        }
    }
}
