/*
 * Implements Localization by reading the language locale, the programming-language locale and the
 * unit system from the injected Settings, converting the unit type to the API's UnitType.
 */
package com.ur.urcap.systemsettings;

import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.system.localization.UnitType;
import com.ur.util.logging.Log;
import com.ur.view.Settings;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalizationImpl implements Localization {

    private Settings settings;

    @Inject
    public LocalizationImpl(Settings readOnlySettings) {
        this.settings = readOnlySettings;
    }

	@Override
	public Locale getLocale() {
		return settings.getLanguageLocale();
	}

	public Locale getLocaleForProgrammingLanguage() {
		return settings.getLocaleForProgrammingLanguage();
	}

	public UnitType getUnitType() {
		// METRIC maps directly and US maps to IMPERIAL. Any other value is logged as an error and
		// treated as METRIC.
		switch(settings.getUnitType()) {
		case METRIC:
			return UnitType.METRIC;
		case US:
			return UnitType.IMPERIAL;
        default:
            Log.error("Unknown type:" + settings.getUnitType() + " (using METRIC)");
            return UnitType.METRIC;
		}
	}
}
