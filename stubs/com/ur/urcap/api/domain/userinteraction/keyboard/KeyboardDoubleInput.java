// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction.keyboard;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public interface KeyboardDoubleInput {
    KeyboardDoubleInput setErrorValidator(InputValidator<Double> validator);

    KeyboardDoubleInput setInitialValue(Double initialValue);

    void show(JTextField component, KeyboardInputCallback<Double> callback);

    void show(JButton component, KeyboardInputCallback<Double> callback);

    void show(JLabel component, KeyboardInputCallback<Double> callback);
}
