/*
 * Each create method asks the provider for a UserInput and pairs it with the shared exception
 * handling. It adds a range or length validator that covers its whole type. It returns a fresh
 * keyboard input that the plug-in can narrow with its own error validator.
 */
package com.ur.urcap.domain.userinteraction;

import com.ur.swing.api.input.UserInput;
import com.ur.swing.api.input.UserInputType;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardDoubleInput;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardIntegerInput;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.domain.validation.DoubleRangeStringValidator;
import com.ur.urcap.domain.validation.IntegerRangeStringValidator;
import com.ur.urcap.domain.validation.StringLengthValidator;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates the keyboard inputs a plug-in asks for, each on a new host keyboard. The default
 * validator of each accepts any text of its kind: any text, any whole number, any number.
 */
public class KeyboardInputFactoryImpl implements KeyboardInputFactory {

    /**
     * Handed to every input created, so failures in their validators are reported the same way.
     */
    private final ExceptionHandling exceptionHandling;
    private final Provider<UserInput> userInputProvider;

    @Inject
    public KeyboardInputFactoryImpl(ExceptionHandling exceptionHandling, Provider<UserInput> userInputProvider) {
        this.exceptionHandling = exceptionHandling;
        this.userInputProvider = userInputProvider;
    }

    @Override
    public KeyboardTextInput createTextInput() {
        // Lengths from 0 to Integer.MAX_VALUE are allowed, and no Java String is longer than that.
        return new KeyboardTextInputImpl(exceptionHandling, new StringLengthValidator(0, Integer.MAX_VALUE),
                userInputProvider.get(), UserInputType.TEXT);
    }

    @Override
    public KeyboardIntegerInput createIntegerInput() {
        // The bounds are the full int range, -2147483648 to 2147483647.
        return new KeyboardIntegerInputImpl(exceptionHandling, new IntegerRangeStringValidator(Integer.MIN_VALUE, Integer.MAX_VALUE),
                userInputProvider.get(), UserInputType.INTEGER);
    }

    @Override
    public KeyboardDoubleInput createDoubleInput() {
        // Uses -Double.MAX_VALUE as the lower bound because Double.MIN_VALUE is the smallest
        // positive double, not the most negative one.
        return new KeyboardDoubleInputImpl(exceptionHandling, new DoubleRangeStringValidator(-Double.MAX_VALUE, Double.MAX_VALUE),
                userInputProvider.get(), UserInputType.DOUBLE);
    }
}
