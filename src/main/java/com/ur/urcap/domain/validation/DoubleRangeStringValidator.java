/*
 * Checks that a string parses to a number within an inclusive range. isValid parses the string and
 * compares it to both bounds, and getMessage chooses between a not-a-number message and an
 * out-of-range message.
 */
package com.ur.urcap.domain.validation;

import com.ur.lang.PrimitiveUtils;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

import java.math.BigDecimal;

public class DoubleRangeStringValidator implements InputValidator<String>{
	
	private final double minimum;
	private final double maximum;
	
	public DoubleRangeStringValidator(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	@Override
	public boolean isValid(String value) {
		try {
			double parsedValue = PrimitiveUtils.parseDouble(value);
			// Both bounds are inclusive: with minimum 0 and maximum 10, "10" passes and "10.5"
			// fails; a NaN result also fails.
			if (!(parsedValue >= minimum && parsedValue <= maximum)) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	public String getMessage(String value) {
		try {
			// BigDecimal parsing only selects the message: null or "abc" get not-a-number, while
			// "12" gets the range message.
			new BigDecimal(value);
		} catch (Exception e) {
			return LanguagePack.getTextResource().notANumber();
		}
		return LanguagePack.getTextResource().valueOutOfRange(minimum, "", maximum).trim();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DoubleRangeValidator");
		sb.append("{minimum=").append(minimum);
		sb.append(", maximum=").append(maximum);
		sb.append('}');
		return sb.toString();
	}
}
