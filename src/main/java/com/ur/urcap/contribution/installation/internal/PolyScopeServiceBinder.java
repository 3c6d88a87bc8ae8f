/*
 * In bind, passes implementation classes to two core extension points: PreSetInstallation goes to
 * ClearContributionsDataForLegacyInstallation, and GetCurrentCardStrategy goes to
 * GetInstallationContributionStrategy.
 */
package com.ur.urcap.contribution.installation.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.urcap.contribution.GetCurrentCardStrategy;
import com.ur.urcap.contribution.installation.ClearContributionsDataForLegacyInstallation;
import com.ur.urcap.contribution.installation.GetInstallationContributionStrategy;

/**
 * Registers installation contribution implementations at Polyscope core extension points.
 */
public class PolyScopeServiceBinder implements ServicesBinder {

    public PolyScopeServiceBinder() {
    }

    @Override
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(PreSetInstallation.class, ClearContributionsDataForLegacyInstallation.class);
        binder.bindToExtensionPoint(GetCurrentCardStrategy.class, GetInstallationContributionStrategy.class);
    }

    @Override
    public void load(Builder builder) {
    }
}
