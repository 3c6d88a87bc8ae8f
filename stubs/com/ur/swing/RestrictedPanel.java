// Stand-in for the host program: the panel a URCap builds its Swing view in, of the size and border the look gives.
package com.ur.swing;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class RestrictedPanel extends JPanel {

    public RestrictedPanel(Dimension size, Border border, BundleClassAuthorizer classAuthorizer) {
        if (size != null) {
            setPreferredSize(size);
        }
        setBorder(border);
    }
}
