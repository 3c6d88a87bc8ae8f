/*
 * Specialises the generic keyboard input for Integer. It converts between the keyboard's text and
 * Integer. Its public setters and show methods forward to the base class's protected ones, and the
 * setters return this so calls can be chained.
 */
package com.ur.urcap.domain.userinteraction;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.api.input.UserInput;
import com.ur.swing.api.input.UserInputType;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardIntegerInput;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.domain.validation.IntegerValidatorAdapter;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Keyboard input for whole numbers; the plug-in's validator sees the typed text as a number.
 */
public class KeyboardIntegerInputImpl extends AbstractKeyboardInput<Integer> implements KeyboardIntegerInput {

    public KeyboardIntegerInputImpl(ExceptionHandling exceptionHandling, InputValidator<String> defaultValidator, UserInput userInput, UserInputType type) {
        super(exceptionHandling, defaultValidator, userInput, type);
    }

    /**
     * A null initial value opens an empty field; otherwise the decimal form is used, e.g. -42
     * becomes the text -42.
     */
    @Override
    protected String prepareInitialValue(Integer initialValue) {
        return initialValue == null ? "" : initialValue.toString();
    }

    /**
     * Wraps the plug-in's Integer validator so that it checks the String the keyboard holds.
     */
    @Override
    protected InputValidator<String> adaptValidator(InputValidator<Integer> validator) {
        return new IntegerValidatorAdapter(validator);
    }

    /**
     * Turns the text back into an Integer through the same adapter that validates it.
     */
    @Override
    protected Integer valueOf(String userInputValue) {
        return IntegerValidatorAdapter.valueOf(userInputValue);
    }

    /**
     * Returns this so the plug-in can chain setInitialValue and show.
     */
    @Override
    public KeyboardIntegerInput setErrorValidator(InputValidator<Integer> validator) {
        setInputErrorValidator(validator);
        return this;
    }

    @Override
    public KeyboardIntegerInput setInitialValue(Integer initialValue) {
        setInitialInputValue(initialValue);
        return this;
    }

    /**
     * The three show overloads differ only in component type, and each forwards to the same
     * showKeyboard.
     */
    @Override
    public void show(@NotNull JTextField component, @NotNull KeyboardInputCallback<Integer> callback) {
        showKeyboard(component, callback);
    }

    @Override
    public void show(@NotNull JButton component, @NotNull KeyboardInputCallback<Integer> callback) {
        showKeyboard(component, callback);
    }

    @Override
    public void show(@NotNull JLabel component, @NotNull KeyboardInputCallback<Integer> callback) {
        showKeyboard(component, callback);
    }
}
