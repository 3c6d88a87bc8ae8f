/*
 * Looks bundles up through OSGi's FrameworkUtil.
 */
package com.ur.urcap.exception;

import java.util.ArrayList;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Reads the bundles from the context of the bundle this framework runs in.
 */
public class OSGiFrameworkAdapter implements FrameworkAdapter {
    private static final String BUNDLE_CATEGORY = "Bundle-Category";

    @Override
    public ArrayList<Bundle> listURCapBundles() {
        ArrayList<Bundle> urCapBundles = new ArrayList<Bundle>();
        // Every installed bundle is checked. The header match is case-insensitive and by
        // substring, so a category of URCap or tools,urcap is taken, and a bundle without the
        // header is skipped.
        for (Bundle each : FrameworkUtil.getBundle(getClass()).getBundleContext().getBundles()) {
            String categories = each.getHeaders().get(BUNDLE_CATEGORY);
            if (categories != null && categories.toLowerCase().contains("urcap")) {
                urCapBundles.add(each);
            }
        }
        return urCapBundles;
    }

    @Override
    public Bundle getBundle(Class type) {
        return FrameworkUtil.getBundle(type);
    }
}
