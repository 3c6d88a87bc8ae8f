// Stand-in for the host program: shows the host's dialogs (in the log when there is no screen).
package gui.tools;

import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.logging.Log;

import gui.tools.dialogs.MessageDialogPanel;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class DialogCreator {

    public void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener) {
        if (GraphicsEnvironment.isHeadless()) {
            Log.warning(message.getTitle() + ": " + message.getText());
        } else {
            JOptionPane.showMessageDialog(null, message.getText(), message.getTitle(),
                    type == MessageDialogType.WARNING ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void showErrorMessageWithCustomPanel(ErrorMessage message, MessageDialogPanel panel, OkDialogListener listener) {
        if (GraphicsEnvironment.isHeadless()) {
            Log.warning(message.getTitle() + " (" + message.getId() + "): " + message.getText());
        } else {
            JOptionPane.showMessageDialog(null, panel, message.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
