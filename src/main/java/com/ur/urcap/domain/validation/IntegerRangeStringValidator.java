/*
 * Decides whether text is a whole number inside an inclusive int range and supplies a localized
 * message for the text. isValid and getMessage parse the text separately with BigInteger, so both
 * give the same answer on whether the text is a number. Parsing with BigInteger means numbers too
 * large for an int still parse and are then judged out of range, instead of failing as
 * non-numbers.
 */
package com.ur.urcap.domain.validation;

import com.ur.polyscope.valueobjects.aspects.UncaughtException;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

import java.math.BigInteger;

public class IntegerRangeStringValidator implements InputValidator<String> {
    private final int minimum;
    private final int maximum;

    public IntegerRangeStringValidator(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    @UncaughtException
    public boolean isValid(final String value) {
        try {
            // BigInteger accepts any length, so "99999999999" parses and fails the range check;
            // null or non-numeric text throws and ends in the catch, giving false.
            BigInteger parsedValue = new BigInteger(value);
            BigInteger max = BigInteger.valueOf(maximum);
            BigInteger min = BigInteger.valueOf(minimum);
            // Both bounds are inclusive: with minimum 1 and maximum 10, "10" passes and "11"
            // fails.
            if (parsedValue.compareTo(min) >= 0 && parsedValue.compareTo(max) <= 0) {
                return true;
            }
        } catch (Exception e) {
            // Do nothing, just return false
        }
        return false;
    }

    @Override
    @UncaughtException
    public String getMessage(final String value) {
        try {
            // Parsing only checks that the value is a number
            new BigInteger(value);
            // This range message is returned for any parsable number, even one inside the range,
            // and an empty unit string is passed to the formatter.
            String message = LanguagePack.getTextResource().wholeNumberOutOfRange(minimum, "", maximum);
            return message.trim();
        } catch (Exception e) {
            // Reached for null or non-numeric text.
            return LanguagePack.getTextResource().notANumber();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb =
                new StringBuilder("IntegerRangeValidator");
        sb.append("{minimum=").append(minimum);
        sb.append(", maximum=").append(maximum);
        sb.append('}');
        return sb.toString();
    }
}
