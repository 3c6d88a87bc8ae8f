// Stand-in for the host program: shown instead of a URCap's view when its code failed; names the URCap.
package com.ur.polyscope.urcaps;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class URCapErrorPanel extends JPanel {

    private final JLabel text = new JLabel();
    private final JTextArea stackTrace = new JTextArea();

    public URCapErrorPanel() {
        add(text);
        add(stackTrace);
    }

    public void setStackTrace(String trace) {
        stackTrace.setText(trace);
    }

    public void setMetadataFromClass(Class classInBundle) {
        Bundle bundle = FrameworkUtil.getBundle(classInBundle);
        String urcap = bundle == null ? classInBundle.getName() : bundle.getSymbolicName() + " " + bundle.getVersion();
        text.setText("The URCap " + urcap + " failed");
    }
}
