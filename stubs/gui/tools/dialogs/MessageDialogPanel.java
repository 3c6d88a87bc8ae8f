// Stand-in for the host program: the body of a warning dialog: title, message, details and a text for advanced users.
package gui.tools.dialogs;

import com.ur.log.logentry.robotmessage.RobotMessage;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class MessageDialogPanel extends JPanel {

    private MessageDialogPanel() {
        super(new BorderLayout());
    }

    public static MessageDialogPanel createWarningDialog(String title, Map<String, String> details, String advancedText, String text,
            Icon icon, String advancedTitle, RobotMessage message) {
        StringBuilder summary = new StringBuilder("<html><b>").append(title).append("</b><br>").append(message).append("<br>");
        for (Map.Entry<String, String> each : details.entrySet()) {
            summary.append(each.getKey()).append(" ").append(each.getValue()).append("<br>");
        }
        MessageDialogPanel panel = new MessageDialogPanel();
        panel.add(new JLabel(summary.append(text).append("</html>").toString(), icon, JLabel.LEADING), BorderLayout.NORTH);
        JScrollPane advanced = new JScrollPane(new JTextArea(advancedText, 10, 60));
        advanced.setBorder(BorderFactory.createTitledBorder(advancedTitle));
        panel.add(advanced, BorderLayout.CENTER);
        return panel;
    }
}
