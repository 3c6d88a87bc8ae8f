package com.ur.urcap.domain.value;

import com.ur.polyscope.valueobjects.SimpleValue;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.urcap.api.domain.validation.ErrorHandler;

/**
 * Checks a value in one unit through an auto-correcting validator. An invalid value is replaced by
 * the validator's nearest valid value, or by what the error handler returns when one is given.
 */
public class ValidatedUnitValue<V, U extends Enum<U>> {

    private final AutoCorrectionValidator validator;
    private final U unit;

    public ValidatedUnitValue(AutoCorrectionValidator validator, U unit) {
        this.validator = validator;
        this.unit = unit;
    }

    public V getValidValue(V value, ErrorHandler<V> errorHandler) {
        String text = Double.toString(SimpleValue.valueIn(value, unit));
        if (validator.isValid(text)) {
            return value;
        }
        V nearestValidValue = SimpleValue.create(Double.parseDouble(validator.getNearestValidValue(text)), unit);
        if (errorHandler != null) {
            return errorHandler.onError(value, nearestValidValue, validator.getErrorMessage(text));
        }
        return nearestValidValue;
    }
}
