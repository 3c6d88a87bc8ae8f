/*
 * Checks a Double against an inclusive range and supplies a matching error message, with null
 * reported as not a number.
 */
package com.ur.urcap.domain.validation;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

public class DoubleRangeValidator implements InputValidator<Double>{
	
	private final double minimum;
	private final double maximum;
	
	public DoubleRangeValidator(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	@Override
	public boolean isValid(Double value) {
		// A null value throws here on unboxing, so callers must check for null first; with range 0
		// to 1, 1.0 passes and NaN fails.
		if (!(value >= minimum && value <= maximum)) {
			return false;
		}
		return true;
	}

	@Override
	public String getMessage(Double value) {
		if (value == null) {
			return LanguagePack.getTextResource().notANumber();
		}
		return LanguagePack.getTextResource().valueOutOfRange(minimum, "", maximum).trim();
	}
	
	@Override
	public String toString() {
		// Uses the runtime class name, so a subclass reports its own name.
		StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
		sb.append("{minimum=").append(minimum);
		sb.append(", maximum=").append(maximum);
		sb.append('}');
		return sb.toString();
	}
}
