// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction.keyboard;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public interface KeyboardIntegerInput {
    KeyboardIntegerInput setErrorValidator(InputValidator<Integer> validator);

    KeyboardIntegerInput setInitialValue(Integer initialValue);

    void show(JTextField component, KeyboardInputCallback<Integer> callback);

    void show(JButton component, KeyboardInputCallback<Integer> callback);

    void show(JLabel component, KeyboardInputCallback<Integer> callback);
}
