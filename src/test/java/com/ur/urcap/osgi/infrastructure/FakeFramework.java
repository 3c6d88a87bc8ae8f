/*
 * Builds Bundle and BundleContext objects from dynamic proxies for the URCap tests. Every bundle
 * made goes into one list, which the context returns for any call it does not handle itself.
 * Starts, uninstalls and installs are logged as text in calls, and listeners added through the
 * context hear of each bundle installed through it.
 */
package com.ur.urcap.osgi.infrastructure;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.Version;

/** URCap bundles and a bundle context as a framework gives them (made with Proxy); what is done to them is in calls. */
public class FakeFramework {

    /**
     * Copy-on-write, so ManageURCapsViewTest can poll it from the test thread while another thread
     * appends.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    /**
     * Copy-on-write, so a listener can add or remove listeners while installBundle loops over
     * them.
     */
    private final List<BundleListener> listeners = new CopyOnWriteArrayList<>();

    /** Installs a jar named symbolic-name-version.jar as a bundle modified now, and tells the listeners. */
    public final BundleContext context = proxy(BundleContext.class, (proxy, method, arguments) -> {
        if (method.getName().equals("installBundle")) {
            // For example "reference:file:bundle/urcaps/com.example.gripper-2.0.0.jar" becomes
            // "com.example.gripper-2.0.0", split at the last '-' into name "com.example.gripper"
            // and version "2.0.0".
            String file = new File((String) arguments[0]).getName().replace(".jar", "");
            Bundle installed = bundle(file.substring(0, file.lastIndexOf('-')), file.substring(file.lastIndexOf('-') + 1),
                    System.currentTimeMillis() + 1);
            for (BundleListener each : listeners) {
                each.bundleChanged(new BundleEvent(BundleEvent.INSTALLED, installed));
            }
            // The location is logged exactly as it was passed in.
            calls.add("installed " + arguments[0]);
            return installed;
        } else if (method.getName().equals("addBundleListener")) {
            // addBundleListener returns void, so the boolean from add is simply dropped by the
            // proxy.
            return listeners.add((BundleListener) arguments[0]);
        } else if (method.getName().equals("removeBundleListener")) {
            return listeners.remove(arguments[0]);
        }
        // Every other call, getBundles among them, answers with all bundles made so far, including
        // installed ones.
        return bundles.toArray(new Bundle[0]);
    });

    /** A URCap bundle installed before the start, named after the last part of its symbolic name; headers: name, value, ... */
    public Bundle bundle(String symbolicName, String version, String... headers) {
        return bundle(symbolicName, version, 0, headers);
    }

    private Bundle bundle(String symbolicName, String version, long lastModified, String... headers) {
        Hashtable<String, String> dictionary = new Hashtable<>();
        dictionary.put("Bundle-SymbolicName", symbolicName);
        // The display name is the part after the last dot: "com.example.gripper" gives "gripper".
        dictionary.put("Bundle-Name", symbolicName.substring(symbolicName.lastIndexOf('.') + 1));
        dictionary.put("Bundle-Version", version);
        dictionary.put("Bundle-Category", "URCap");
        // Headers come in name-value pairs; an odd count would read past the array and throw.
        for (int i = 0; i < headers.length; i += 2) {
            dictionary.put(headers[i], headers[i + 1]);
        }
        // A one-element array, so the handler lambda can change the state it captured.
        int[] state = {Bundle.INSTALLED};
        Bundle bundle = proxy(Bundle.class, (proxy, method, arguments) -> {
            switch (method.getName()) {
            case "getHeaders":
                return dictionary;
            case "getSymbolicName":
                return symbolicName;
            case "getVersion":
                return Version.parseVersion(version);
            case "getState":
                return state[0];
            case "getLastModified":
                return lastModified;
            case "getLocation":
                // The location has the same form that installBundle parses, so both routes give
                // matching locations.
                return "reference:file:bundle/urcaps/" + symbolicName + "-" + version + ".jar";
            // Equality and hash code go by identity, so bundles behave in lists, contains and
            // assertEquals.
            case "equals":
                return proxy == arguments[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "start":
            case "uninstall":
                // start makes the bundle ACTIVE and uninstall makes it UNINSTALLED; both are
                // logged as, for example, "start com.example.gripper 1.0.0".
                state[0] = method.getName().equals("start") ? Bundle.ACTIVE : Bundle.UNINSTALLED;
                calls.add(method.getName() + " " + symbolicName + " " + version);
                return null;
            default:
                // Any other method, toString among them, answers "symbolic name version".
                return symbolicName + " " + version;
            }
        });
        // Every bundle, whether made up front or installed later, joins the list the context
        // returns.
        bundles.add(bundle);
        return bundle;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(FakeFramework.class.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
