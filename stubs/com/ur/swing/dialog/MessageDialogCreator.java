// Stand-in for the host program: shows a message dialog (in the log when there is no screen).
package com.ur.swing.dialog;

import com.ur.util.logging.Log;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class MessageDialogCreator {

    public void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener) {
        if (GraphicsEnvironment.isHeadless()) {
            Log.info(message.getTitle() + ": " + message.getText());
        } else {
            JOptionPane.showMessageDialog(null, message.getText(), message.getTitle(), JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
