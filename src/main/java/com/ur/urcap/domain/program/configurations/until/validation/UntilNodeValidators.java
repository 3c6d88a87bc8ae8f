/*
 * Wraps each of the strategy provider's auto-correcting validators in a value checker that fixes
 * the unit it reads values in.
 */
package com.ur.urcap.domain.program.configurations.until.validation;

import gui.program.validation.UntilNodeValidationStrategyProvider;

import javax.inject.Inject;

/**
 * Hands out the until-node validators, built on the robot's current limits.
 */
public class UntilNodeValidators {

    private final UntilNodeValidationStrategyProvider validationStrategyProvider;

    @Inject
    public UntilNodeValidators(UntilNodeValidationStrategyProvider validationStrategyProvider) {
        this.validationStrategyProvider = validationStrategyProvider;
    }

    /**
     * Builds a new wrapper on each call from whatever validator the provider returns at that
     * moment; nothing is cached here, so a caller that keeps the result keeps the limits it had
     * when fetched.
     */
    public AngularAccelerationInDegS2Validator getAngularDecelerationValidator() {
        return new AngularAccelerationInDegS2Validator(validationStrategyProvider.getAngularDecelerationValidatorInDegS2());
    }

    public AccelerationInMS2Validator getCartesianDecelerationValidator() {
        return new AccelerationInMS2Validator(validationStrategyProvider.getCartesianDecelerationValidatorInMS2());
    }

    public DistanceValidatorInMM getDistanceValidator() {
        return new DistanceValidatorInMM(validationStrategyProvider.getDistanceValidatorInMM());
    }
}
