/*
 * Lets an Integer validator check text by parsing the text with Integer.valueOf and passing the
 * result to the wrapped validator. Text that does not parse makes isValid false and makes
 * getMessage report not-a-number, except null or empty text, which gets an empty message. toString
 * shows the wrapped validator.
 */
package com.ur.urcap.domain.validation;

import com.ur.polyscope.valueobjects.aspects.UncaughtException;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

/**
 * Adapts an {@link InputValidator} of Integer values to work with String values.
 */
public class IntegerValidatorAdapter implements InputValidator<String> {

    private final InputValidator<Integer> integerValidator;

    public IntegerValidatorAdapter(InputValidator<Integer> integerValidator) {
        this.integerValidator = integerValidator;
    }

    @UncaughtException
    @Override
    public boolean isValid(final String value) {
        final Integer valueAsInt;
        try {
            // Integer.valueOf throws for null, "", "abc" or "2147483648", which overflows int, so
            // all of these are invalid.
            valueAsInt = valueOf(value);
        } catch (Exception e) {
            return false;
        }
        return integerValidator.isValid(valueAsInt);
    }

    public static Integer valueOf(String value) {
        return Integer.valueOf(value);
    }

    @UncaughtException
    @Override
    public String getMessage(final String value) {
        // Null or empty text returns an empty message before parsing, so no not-a-number text is
        // shown for it, although isValid still returns false.
        if (value == null || value.length() == 0) {
            return "";
        }
        final Integer valueAsInt;
        try {
            valueAsInt = valueOf(value);
        } catch (Exception e) {
            return LanguagePack.getTextResource().notANumber();
        }
        return integerValidator.getMessage(valueAsInt);
    }

    @Override
    public String toString() {
        return integerValidator.toString();
    }
}
