// Stand-in for the host program: builds a panel of a title, a text, label/value details, a closing text and a button.
package gui.commandpanels;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DetailsPanelBuilder {

    private final JPanel panel = new JPanel();

    public DetailsPanelBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    public DetailsPanelBuilder setTitle(String title) {
        JLabel label = new JLabel(title);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        panel.add(label);
        return this;
    }

    public DetailsPanelBuilder setPrologue(String text) {
        panel.add(new JLabel("<html>" + text + "</html>"));
        return this;
    }

    public DetailsPanelBuilder addDetails(String label, String value) {
        panel.add(new JLabel(label + " " + value));
        return this;
    }

    public DetailsPanelBuilder setEpilogue(String text) {
        return setPrologue(text);
    }

    public DetailsPanelBuilder setOkListener(String buttonText, final Runnable listener) {
        JButton button = new JButton(buttonText);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                listener.run();
            }
        });
        panel.add(button);
        return this;
    }

    public JComponent build() {
        return panel;
    }
}
