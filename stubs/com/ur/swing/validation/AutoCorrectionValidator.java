// Stand-in for the host program: checks a number typed as text against a range and offers the nearest value in it.
package com.ur.swing.validation;

import com.ur.lang.PrimitiveUtils;

import gui.tools.LanguagePack;

public class AutoCorrectionValidator {

    private final double minimum;
    private final double maximum;
    private final String unit;

    public AutoCorrectionValidator(double minimum, double maximum, String unit) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.unit = unit;
    }

    public boolean isValid(String text) {
        try {
            double value = PrimitiveUtils.parseDouble(text);
            return value >= minimum && value <= maximum;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public String getNearestValidValue(String text) {
        double value;
        try {
            value = PrimitiveUtils.parseDouble(text);
        } catch (RuntimeException e) {
            value = minimum;
        }
        return Double.toString(Math.max(minimum, Math.min(maximum, value)));
    }

    public String getErrorMessage(String text) {
        return LanguagePack.getTextResource().valueOutOfRange(minimum, " " + unit, maximum);
    }
}
