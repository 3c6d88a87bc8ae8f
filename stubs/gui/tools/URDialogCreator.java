// Stand-in for the host program: asks the user to confirm (no screen: logged and not confirmed).
package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class URDialogCreator {

    private URDialogCreator() {
    }

    public static DialogReturnValue confirmMessageDialog(ConfirmationMessage message) {
        if (GraphicsEnvironment.isHeadless()) {
            Log.info(message.getTitle() + ": " + message.getText());
            return DialogReturnValue.CANCEL;
        }
        Object[] options = {message.getOkText(), message.getCancelText()};
        int chosen = JOptionPane.showOptionDialog(null, message.getText(), message.getTitle(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        return chosen == 0 ? DialogReturnValue.OK : DialogReturnValue.CANCEL;
    }
}
