/*
 * Pairs one OSGi bundle with status flags supplied by whoever builds it and a display name taken
 * from the bundle's manifest headers at construction. The flags are copies fixed at that moment
 * and do not follow later changes to the bundle; only getBundle gives access to its live state.
 * The renderers and views read these getters to pick icons, labels and the bundle to act on.
 */
package com.ur.urcap.osgi.infrastructure;

import java.util.Dictionary;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

public class BundleWrapper {

    private final Bundle bundle;
    private final boolean requiresRestart;
    private final boolean isActive;
    private final boolean requiresLicense;
    private String displayName;
    private boolean isRemovable;

    /*
     * Constructor only for internal usage, hence package wide access
     */
    BundleWrapper(Bundle bundle,
                  boolean requiresRestart,
                  boolean isActive,
                  boolean addVersionToDisplayName,
                  boolean isRemovable,
                  boolean requiresLicense) {
        this.bundle = bundle;
        this.requiresLicense = requiresLicense;
        this.requiresRestart = requiresRestart;
        this.isActive = isActive;
        this.isRemovable = isRemovable;
        resolveName(bundle, addVersionToDisplayName);
    }

    /**
     * Prefers the Bundle-Name header and falls back to the symbolic name when that header is
     * absent; with addVersionToDisplayName set, a bundle named "Gripper" at version 1.2.0 becomes
     * "Gripper (1.2.0)".
     */
    private void resolveName(Bundle bundle, boolean addVersionToDisplayName) {
        Dictionary<String, String> headers = bundle.getHeaders();
        displayName = headers.get(Constants.BUNDLE_NAME);
        if (displayName == null) {
            displayName = bundle.getSymbolicName();
        }
        if (addVersionToDisplayName) {
            displayName += " (" + bundle.getVersion() + ")";
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean requiresRestart() {
        return requiresRestart;
    }

    public boolean requiresLicense() {
        return requiresLicense;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRemovable() {
        return isRemovable;
    }
}
