/*
 * Fixes degrees per second squared as the unit, so getValidValue reads an AngularAcceleration in
 * deg/s² and checks that number's text with the given validator.
 */
package com.ur.urcap.domain.program.configurations.until.validation;

import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.domain.value.ValidatedUnitValue;

/**
 * Checks an angular deceleration in deg/s².
 */
public class AngularAccelerationInDegS2Validator extends ValidatedUnitValue<AngularAcceleration, AngularAcceleration.Unit> {

    public AngularAccelerationInDegS2Validator(AutoCorrectionValidator validator) {
        super(validator, AngularAcceleration.Unit.DEG_S2);
    }
}
