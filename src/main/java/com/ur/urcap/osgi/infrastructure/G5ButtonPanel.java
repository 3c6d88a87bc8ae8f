/*
 * Builds the footer button row of the G5 settings screen and acts as the extension point through
 * which other components add their own widgets. initComponents lays out the add, remove and
 * restart buttons taken from a ManageURCapsViewG5, with a nested extensions panel between them.
 * addComponent puts contributed components into that panel and, for buttons, makes each click
 * refresh the view's lists. initComponents must run before any contributed button is clicked,
 * because the view reference the click handler uses is only assigned there.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.resources.ImageResource;
import com.ur.swing.extensible.AddToView;
import com.ur.swing.extensible.ExtensionPoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@Singleton
@ExtensionPoint("URCapSettingsFooter")
public class G5ButtonPanel implements AddToView {

    JPanel buttons = new JPanel();
    JPanel extensions = new JPanel();
    ManageURCapsViewG5 manageURCapsViewG5;
    public G5ButtonPanel() {
        extensions.setVisible(true);
    }

    public void initComponents(ManageURCapsViewG5 manageURCapsViewG5) {

            buttons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            buttons.setLayout(new BoxLayout(buttons, BoxLayout.LINE_AXIS));
            buttons.add(manageURCapsViewG5.getAddUrcapButton());
            buttons.add(Box.createHorizontalStrut(5));
            buttons.add(manageURCapsViewG5.getRemoveUrcapButton());
            // The glue absorbs spare width, pushing the extensions panel and restart button to the
            // right edge while add and remove stay at the left.
            buttons.add(Box.createHorizontalGlue());
            buttons.add(extensions);
            buttons.add(Box.createHorizontalStrut(5));
            buttons.add(manageURCapsViewG5.getRestartButton());

            extensions.setBorder(BorderFactory.createEmptyBorder());
            extensions.setLayout(new BoxLayout(extensions, BoxLayout.LINE_AXIS));

            this.manageURCapsViewG5 = manageURCapsViewG5;
    }

    @Override
    public void addComponent(final JComponent component) {
        // In BoxLayout's 0 to 1 alignment range, 1.0 aligns the component to the right edge.
        component.setAlignmentX(1.0f);
        extensions.add(component);
        if (component instanceof JButton) {
            ((JButton) component).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // invokeLater queues the refresh until the current click has been fully
                    // dispatched, so the lists are rebuilt after the button's other action
                    // listeners have run.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            manageURCapsViewG5.populateUrCapLists();
                        }
                    });
                }
            });
            ((JButton) component).setIcon(ImageResource.blank1x24());
        }
    }

    public JPanel getButtons() {
        return buttons;
    }

    public void toggleExtensionVisibility(boolean visible) {
        extensions.setVisible(visible);
    }
}
