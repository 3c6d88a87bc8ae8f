// Stand-in for the host program: the keyboard's answer.
package com.ur.swing.api.input;

public interface UserInputCallback {

    void onOk(String value);

    void onCancel();

    void onValueUnchanged(String value);

    void onFocusLost();
}
