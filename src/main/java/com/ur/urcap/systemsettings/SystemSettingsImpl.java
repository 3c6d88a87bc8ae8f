/*
 * Serves SystemSettings by asking the injected provider for a Localization on every call, so the
 * provider's own binding decides whether callers share one instance.
 */
package com.ur.urcap.systemsettings;

import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.localization.Localization;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SystemSettingsImpl implements SystemSettings {

    private Provider<Localization> localizationProvider;

    @Inject
    public SystemSettingsImpl(Provider<Localization> localizationProvider) {
        this.localizationProvider = localizationProvider;
    }

    @Override
    public Localization getLocalization() {
        return localizationProvider.get();
    }
}
