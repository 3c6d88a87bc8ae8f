/*
 * Provides keyboard input for plain text, as the String case of the generic keyboard input base
 * class. Its three conversion hooks return their argument unchanged, so the initial value, the
 * validator and the entered text all pass through as they are. The setters store their value in
 * the base class and return this for chaining, and each show overload hands its component and
 * callback to the same showKeyboard call.
 */
package com.ur.urcap.domain.userinteraction;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.api.input.UserInput;
import com.ur.swing.api.input.UserInputType;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;
import com.ur.urcap.contribution.ExceptionHandling;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class KeyboardTextInputImpl extends AbstractKeyboardInput<String> implements KeyboardTextInput {

    public KeyboardTextInputImpl(ExceptionHandling exceptionHandling, InputValidator<String> defaultValidator, UserInput userInput, UserInputType type) {
        super(exceptionHandling, defaultValidator, userInput, type);
    }

    /**
     * No conversion is needed because the value type is already String; the two hooks below are
     * identities for the same reason.
     */
    @Override
    protected String prepareInitialValue(String initialValue) {
        return initialValue;
    }

    @Override
    protected InputValidator<String> adaptValidator(InputValidator<String> validator) {
        return validator;
    }

    @Override
    protected String valueOf(String userInputValue) {
        return userInputValue;
    }

    /**
     * Returns this so calls can be chained, as in setErrorValidator(v).setInitialValue(s) followed
     * by show.
     */
    @Override
    public KeyboardTextInput setErrorValidator(InputValidator<String> validator) {
        setInputErrorValidator(validator);
        return this;
    }

    @Override
    public KeyboardTextInput setInitialValue(String initialValue) {
        setInitialInputValue(initialValue);
        return this;
    }

    /**
     * All three overloads behave the same and differ only in the component type they accept.
     */
    @Override
    public void show(@NotNull JTextField component, @NotNull KeyboardInputCallback<String> callback) {
        showKeyboard(component, callback);
    }

    @Override
    public void show(@NotNull JButton component, @NotNull KeyboardInputCallback<String> callback) {
        showKeyboard(component, callback);
    }

    @Override
    public void show(@NotNull JLabel component, @NotNull KeyboardInputCallback<String> callback) {
        showKeyboard(component, callback);
    }
}
