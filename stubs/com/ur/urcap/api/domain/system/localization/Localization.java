// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.system.localization;

import java.util.Locale;

public interface Localization {
    Locale getLocale();

    Locale getLocaleForProgrammingLanguage();

    UnitType getUnitType();
}
