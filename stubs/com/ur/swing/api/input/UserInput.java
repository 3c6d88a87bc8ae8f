// Stand-in for the host program: the on-screen keyboard: shows a text for a component and reports the user's answer.
package com.ur.swing.api.input;

import javax.swing.JComponent;

public interface UserInput {

    void setUserInputType(UserInputType userInputType);

    void addErrorValidator(ErrorValidator errorValidator);

    void show(JComponent component, String initialText, UserInputCallback callback);
}
