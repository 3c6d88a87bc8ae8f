/*
 * Builds new validator instances for callers of the InputValidationFactory interface, one per
 * call. The integer variant reaches IntegerRangeValidator through its package-private constructor.
 */
package com.ur.urcap.domain.validation;

import com.ur.polyscope.valueobjects.aspects.UncaughtException;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

/**
 * Implementation of the InputValidationFactory.
 */
public class ValidatorFactoryImpl implements InputValidationFactory {

  @Override
  @UncaughtException
  public InputValidator<Integer> createIntegerRangeValidator(int min, int max) {
    // The int arguments are boxed to match the Integer constructor parameters.
    return new IntegerRangeValidator(min, max);
  }

  @Override
  @UncaughtException
  public InputValidator<Double> createDoubleRangeValidator(double min, double max) {
    return new DoubleRangeValidator(min, max);
  }

  @Override
  @UncaughtException
  public InputValidator<String> createStringLengthValidator(int minLength, int maxLength) {
    // Throws IllegalArgumentException to the caller when minLength is greater than maxLength.
    return new StringLengthValidator(minLength, maxLength);
  }
}
