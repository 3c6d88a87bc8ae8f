package com.ur.urcap.exception;

import java.util.ArrayList;

import org.osgi.framework.Bundle;

/**
 * The OSGi framework as the handling of uncaught URCap exceptions sees it.
 */
public interface FrameworkAdapter {
    /**
     * The installed bundles whose Bundle-Category names them a URCap.
     */
    ArrayList<Bundle> listURCapBundles();

    /**
     * The bundle that loaded the class, or null if no bundle did.
     */
    Bundle getBundle(Class type);
}
