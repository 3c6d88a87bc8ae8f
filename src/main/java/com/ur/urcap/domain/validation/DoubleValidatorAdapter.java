package com.ur.urcap.domain.validation;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

public class DoubleValidatorAdapter implements InputValidator<String> {


    private final InputValidator<Double> doubleValidator;

    public DoubleValidatorAdapter(InputValidator<Double> doubleValidator) {
        this.doubleValidator = doubleValidator;
    }

    @Override
    public boolean isValid(String value) {
        final Double doubleValue;
        try {
            doubleValue = valueOf(value);
        } catch (Exception e) {
            // An unparsable or null string is invalid without asking the wrapped validator.
            return false;
        }
        return doubleValidator.isValid(doubleValue);
    }

    /**
     * Parses a string as a Double, accepting "," as well as "." as decimal separator.
     * @param value string to parse
     * @return the parsed Double; throws NumberFormatException if the string is not a number
     */
    public static Double valueOf(String value) {
        // Every comma becomes a dot, so "1,5" gives 1.5 and "1,000" gives 1.0.
        value = value.replace(",", ".");
        return Double.valueOf(value);
    }

    @Override
    public String getMessage(String value) {
        final Double doubleValue;
        // An empty or null entry gets an empty message, not the not-a-number text.
        if (value == null || value.length() == 0){
            return "";
        }
        try {
            doubleValue = valueOf(value);
        } catch (Exception e) {
            return LanguagePack.getTextResource().notANumber();
        }
        return doubleValidator.getMessage(doubleValue);
    }

    @Override
    public String toString() {
        return doubleValidator.toString();
    }
}
