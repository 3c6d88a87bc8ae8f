/*
 * Checks that the length of a string lies inside an inclusive range, counting null as length zero.
 * It gives a localized message naming the bound that was broken, and an empty message when the
 * length is in range.
 */
package com.ur.urcap.domain.validation;

import com.ur.polyscope.valueobjects.aspects.UncaughtException;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

public class StringLengthValidator implements InputValidator<String> {

	private final int minLength;

	private final int maxLength;

	public StringLengthValidator(final int minLength, final int maxLength) {
		// Equal bounds are allowed: (3, 3) accepts only strings of exactly three characters.
		if (minLength > maxLength) {
			throw new IllegalArgumentException("minLength > maxLength");
		}
		this.minLength = minLength;
		this.maxLength = maxLength;
	}

	@UncaughtException
	@Override
	public boolean isValid(final String value) {
		final int length = length(value);
		// With bounds 2 and 5, "abc" (length 3) passes, while null (length 0) fails.
		return (length >= minLength && length <= maxLength);
	}

	@UncaughtException
	@Override
	public String getMessage(final String value) {
		final int length = length(value);
		if (length < minLength) {
			return LanguagePack.getTextResource().minimumTextLength(minLength);
		} else if (length > maxLength) {
			return LanguagePack.getTextResource().maximumTextLength(maxLength);
		}
		return "";
	}

	private int length(final String value) {
		// Treating null as empty keeps both public methods from throwing on null.
		return value == null ? 0 : value.length();
	}

    @Override
    public String toString() {
        final StringBuilder sb =
                new StringBuilder(this.getClass().getSimpleName());
        sb.append("{minLength=").append(minLength);
        sb.append(", maxLength=").append(maxLength);
        sb.append('}');
        return sb.toString();
    }
}
