/*
 * Checks that an Integer lies inside an inclusive int range and gives a localized message for a
 * value. The constructor is package-private, so instances come from code in this package, such as
 * ValidatorFactoryImpl.
 */
package com.ur.urcap.domain.validation;

import com.ur.polyscope.valueobjects.aspects.UncaughtException;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

/**
 * Validator which allows for checking whether a value is within a range of Integers.
 */
public class IntegerRangeValidator implements InputValidator<Integer> {
	private final int minimum;
	private final int maximum;

	/**
	 * Both arguments are unboxed into int fields, so neither may be null.
	 */
	IntegerRangeValidator(final Integer minimum, final Integer maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	@Override
	@UncaughtException
	public boolean isValid(final Integer value) {
		// The value is unboxed here, so a null value throws NullPointerException, whereas
		// getMessage handles null; with bounds 0 and 5, both 0 and 5 pass.
		if (value >= minimum && value <= maximum) {
			return true;
		}
		return false;
	}

	@Override
	@UncaughtException
	public String getMessage(final Integer value) {
		if (value == null) {
			return LanguagePack.getTextResource().notANumber();
		}
		// Returned for every non-null value, whether or not it is in range.
		String message = LanguagePack.getTextResource().wholeNumberOutOfRange(minimum, "", maximum);
		return message.trim();
	}

    @Override
    public String toString() {
        final StringBuilder sb =
                new StringBuilder(this.getClass().getSimpleName());
        sb.append("{minimum=").append(minimum);
        sb.append(", maximum=").append(maximum);
        sb.append('}');
        return sb.toString();
    }
}
