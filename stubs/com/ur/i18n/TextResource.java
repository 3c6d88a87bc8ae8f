// Stand-in for the host program: the user-facing texts, in English.
package com.ur.i18n;

public class TextResource {

    public String notANumber() {
        return "Not a number";
    }

    public String valueOutOfRange(double minimum, String unit, double maximum) {
        return "The value must be between " + minimum + unit + " and " + maximum + unit;
    }

    public String wholeNumberOutOfRange(int minimum, String unit, int maximum) {
        return "The value must be a whole number between " + minimum + unit + " and " + maximum + unit;
    }

    public String minimumTextLength(int length) {
        return "The text must have at least " + length + " characters";
    }

    public String maximumTextLength(int length) {
        return "The text must have at most " + length + " characters";
    }
}
