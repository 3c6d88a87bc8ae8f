// Stand-in for the host program: the user's settings that the host reads at start.
package com.ur.view;

import java.util.Locale;

public class Settings {

    public enum UnitType {
        METRIC, US
    }

    private final Locale languageLocale;
    private final Locale localeForProgrammingLanguage;
    private final UnitType unitType;

    public Settings(Locale languageLocale, Locale localeForProgrammingLanguage, UnitType unitType) {
        this.languageLocale = languageLocale;
        this.localeForProgrammingLanguage = localeForProgrammingLanguage;
        this.unitType = unitType;
    }

    public Locale getLanguageLocale() {
        return languageLocale;
    }

    public Locale getLocaleForProgrammingLanguage() {
        return localeForProgrammingLanguage;
    }

    public UnitType getUnitType() {
        return unitType;
    }
}
