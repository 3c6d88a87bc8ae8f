/*
 * Specialises the generic keyboard input for Double. It supplies the conversions between the
 * keyboard's text and Double. Its public setters and show methods forward to the base class's
 * protected ones, and the setters return this so calls can be chained.
 */
package com.ur.urcap.domain.userinteraction;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.api.input.UserInput;
import com.ur.swing.api.input.UserInputType;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardDoubleInput;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.domain.validation.DoubleValidatorAdapter;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Keyboard input for decimal numbers; the plug-in's validator sees the typed text as a number.
 */
public class KeyboardDoubleInputImpl extends AbstractKeyboardInput<Double> implements KeyboardDoubleInput {

    public KeyboardDoubleInputImpl(ExceptionHandling exceptionHandling, InputValidator<String> defaultValidator, UserInput userInput, UserInputType type) {
        super(exceptionHandling, defaultValidator, userInput, type);
    }

    /**
     * A null initial value opens an empty field; otherwise Double.toString is used, so 10000000.0
     * appears as 1.0E7.
     */
    @Override
    protected String prepareInitialValue(Double initialValue) {
        return initialValue == null ? "" : initialValue.toString();
    }

    /**
     * Wraps the plug-in's Double validator so that it can check the String the keyboard holds.
     */
    @Override
    protected InputValidator<String> adaptValidator(InputValidator<Double> validator) {
        return new DoubleValidatorAdapter(validator);
    }

    /**
     * Parses the text through the same adapter that validates it.
     */
    @Override
    protected Double valueOf(String userInputValue) {
        return DoubleValidatorAdapter.valueOf(userInputValue);
    }

    @Override
    public KeyboardDoubleInput setErrorValidator(InputValidator<Double> validator) {
        setInputErrorValidator(validator);
        return this;
    }

    @Override
    public KeyboardDoubleInput setInitialValue(Double initialValue) {
        setInitialInputValue(initialValue);
        return this;
    }

    /**
     * All three show overloads forward to the same showKeyboard; only the component type differs.
     */
    @Override
    public void show(@NotNull JTextField component, @NotNull KeyboardInputCallback<Double> callback) {
        showKeyboard(component, callback);
    }

    @Override
    public void show(@NotNull JButton component, @NotNull KeyboardInputCallback<Double> callback) {
        showKeyboard(component, callback);
    }

    @Override
    public void show(@NotNull JLabel component, @NotNull KeyboardInputCallback<Double> callback) {
        showKeyboard(component, callback);
    }
}
