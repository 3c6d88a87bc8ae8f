// Stand-in for the host program: shows a short message at a component (its tool tip here).
package com.ur.swing;

import javax.swing.JComponent;

public final class DisplayMessageFactory {

    private DisplayMessageFactory() {
    }

    public static void inform(JComponent component, String message) {
        component.setToolTipText(message);
    }
}
