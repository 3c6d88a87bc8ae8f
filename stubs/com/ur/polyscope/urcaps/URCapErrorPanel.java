// Stand-in for the host program: shown instead of a URCap's view when its code failed; names the URCap.
package com.ur.polyscope.urcaps;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class URCapErrorPanel extends JPanel {

    private final JLabel text = new JLabel();

    public URCapErrorPanel() {
        add(text);
    }

    public void setMetadataFromClass(Class classInBundle) {
        Bundle bundle = FrameworkUtil.getBundle(classInBundle);
        String urcap = bundle == null ? classInBundle.getName() : bundle.getSymbolicName() + " " + bundle.getVersion();
        text.setText("The URCap " + urcap + " failed");
    }
}
