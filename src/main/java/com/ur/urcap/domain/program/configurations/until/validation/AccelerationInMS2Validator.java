/*
 * Fixes metres per second squared as the unit, so getValidValue reads an Acceleration in m/s² and
 * checks that number's text with the given validator.
 */
package com.ur.urcap.domain.program.configurations.until.validation;

import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.domain.value.ValidatedUnitValue;

/**
 * Checks a Cartesian deceleration in m/s².
 */
public class AccelerationInMS2Validator extends ValidatedUnitValue<Acceleration, Acceleration.Unit> {

    public AccelerationInMS2Validator(AutoCorrectionValidator validator) {
        super(validator, Acceleration.Unit.M_S2);
    }
}
