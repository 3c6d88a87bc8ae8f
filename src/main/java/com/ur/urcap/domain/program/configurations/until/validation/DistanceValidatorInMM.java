/*
 * Fixes millimetres as the unit: a Length of 0.25 m is checked as the text 250.0, and a corrected
 * value is created in mm.
 */
package com.ur.urcap.domain.program.configurations.until.validation;

import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.domain.value.ValidatedUnitValue;

/**
 * Checks an until distance in mm.
 */
public class DistanceValidatorInMM extends ValidatedUnitValue<Length, Length.Unit> {

    public DistanceValidatorInMM(AutoCorrectionValidator validator) {
        super(validator, Length.Unit.MM);
    }
}
