// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction.inputvalidation;

public interface InputValidationFactory {
    InputValidator<Integer> createIntegerRangeValidator(int min, int max);

    InputValidator<Double> createDoubleRangeValidator(double min, double max);

    InputValidator<String> createStringLengthValidator(int minLength, int maxLength);
}
