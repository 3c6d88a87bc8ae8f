/*
 * Checks the validators that ValidatorFactoryImpl makes: integer and double range validators, a
 * string length validator, and the adapters that parse text before a typed validator sees it. Each
 * expected message is built from the same LanguagePack text resource, so the test follows whatever
 * wording the language pack holds.
 */
package com.ur.urcap.domain.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import gui.tools.LanguagePack;

import org.junit.Test;

public class ValidatorFactoryImplTest {

    private final ValidatorFactoryImpl factory = new ValidatorFactoryImpl();

    @Test
    public void rangeAndLengthValidatorsAcceptTheirBoundsAndExplainAWrongValue() {
        InputValidator<Integer> integers = factory.createIntegerRangeValidator(1, 10);
        assertTrue(integers.isValid(1) && integers.isValid(10));
        assertFalse(integers.isValid(11));
        // The range message is built with an empty unit and then trimmed, so 11 against the range
        // 1..10 must give exactly that trimmed text.
        assertEquals(LanguagePack.getTextResource().wholeNumberOutOfRange(1, "", 10).trim(), integers.getMessage(11));
        // A null integer gets the not-a-number message, not a range message.
        assertEquals(LanguagePack.getTextResource().notANumber(), integers.getMessage(null));

        InputValidator<Double> doubles = factory.createDoubleRangeValidator(0.5, 1.5);
        assertTrue(doubles.isValid(1.5));
        // NaN must be rejected even though it lies in no order with the bounds.
        assertFalse(doubles.isValid(1.6) || doubles.isValid(Double.NaN));
        assertEquals(LanguagePack.getTextResource().valueOutOfRange(0.5, "", 1.5).trim(), doubles.getMessage(1.6));

        InputValidator<String> lengths = factory.createStringLengthValidator(2, 3);
        assertTrue(lengths.isValid("ab") && lengths.isValid("abc"));
        // A null string counts as invalid and does not throw.
        assertFalse(lengths.isValid(null) || lengths.isValid("abcd"));
        assertEquals(LanguagePack.getTextResource().minimumTextLength(2), lengths.getMessage("a"));
        assertEquals(LanguagePack.getTextResource().maximumTextLength(3), lengths.getMessage("abcd"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aStringLengthValidatorRefusesAMinimumAboveTheMaximum() {
        factory.createStringLengthValidator(3, 2);
    }

    @Test
    public void theStringAdaptersParseTheTextBeforeTheTypedValidatorSeesIt() {
        InputValidator<String> integers = new IntegerValidatorAdapter(factory.createIntegerRangeValidator(1, 10));
        assertTrue(integers.isValid("10"));
        // The integer adapter rejects "1.5", a fraction, and "", empty text, as well as 11, which
        // parses but lies out of range.
        assertFalse(integers.isValid("11") || integers.isValid("1.5") || integers.isValid(""));
        assertEquals(LanguagePack.getTextResource().notANumber(), integers.getMessage("x"));

        InputValidator<String> doubles = new DoubleValidatorAdapter(factory.createDoubleRangeValidator(0, 2));
        // "1,5" is accepted, so the double adapter's parsing takes a comma as the decimal
        // separator here; 1.5 lies inside 0..2.
        assertTrue(doubles.isValid("1,5"));
        assertFalse(doubles.isValid("2.5") || doubles.isValid("x"));

        // These validators take text directly, with no separate adapter around them.
        assertTrue(new IntegerRangeStringValidator(1, 10).isValid("10"));
        assertFalse(new IntegerRangeStringValidator(1, 10).isValid("0"));
        assertTrue(new DoubleRangeStringValidator(0, 1).isValid("0.5"));
        assertFalse(new DoubleRangeStringValidator(0, 1).isValid("NaN"));
        assertEquals(LanguagePack.getTextResource().notANumber(), new DoubleRangeStringValidator(0, 1).getMessage("x"));
    }
}
