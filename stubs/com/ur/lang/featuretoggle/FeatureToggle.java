// Stand-in for the host program: the features switched on while the program runs.
package com.ur.lang.featuretoggle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FeatureToggle {

    private static final Set<String> ACTIVE_FEATURES = new CopyOnWriteArraySet<String>();

    private FeatureToggle() {
    }

    public static void activateFeature(String feature) {
        ACTIVE_FEATURES.add(feature);
    }
}
