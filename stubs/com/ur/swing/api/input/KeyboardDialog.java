// Stand-in for the host program: the on-screen keyboard as a modal text dialog; it accepts a text only when every
// check passes, else it shows the check's message and asks again.
package com.ur.swing.api.input;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class KeyboardDialog implements UserInput {

    private final List<ErrorValidator> errorValidators = new ArrayList<ErrorValidator>();
    private UserInputType userInputType = UserInputType.TEXT;

    @Override
    public void setUserInputType(UserInputType userInputType) {
        this.userInputType = userInputType;
    }

    @Override
    public void addErrorValidator(ErrorValidator errorValidator) {
        errorValidators.add(errorValidator);
    }

    @Override
    public void show(JComponent component, String initialText, UserInputCallback callback) {
        String message = "Enter " + userInputType.name().toLowerCase();
        String text = initialText;
        while (true) {
            text = JOptionPane.showInputDialog(component, message, text);
            if (text == null) {
                callback.onCancel();
                return;
            }
            ErrorValidator failed = failedValidator(text);
            if (failed == null) {
                if (text.equals(initialText)) {
                    callback.onValueUnchanged(text);
                } else {
                    callback.onOk(text);
                }
                return;
            }
            message = failed.getErrorMessage(text);
        }
    }

    private ErrorValidator failedValidator(String text) {
        for (ErrorValidator each : errorValidators) {
            if (!each.isValid(text)) {
                return each;
            }
        }
        return null;
    }
}
