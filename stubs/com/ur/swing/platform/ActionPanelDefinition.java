// Stand-in for the host program: a panel of the Setup tab with its title.
package com.ur.swing.platform;

import javax.swing.JComponent;

public class ActionPanelDefinition {

    private final String title;
    private final JComponent panel;

    public ActionPanelDefinition(String title, String key, JComponent panel) {
        this.title = title;
        this.panel = panel;
    }

    public String getTitle() {
        return title;
    }

    public JComponent getPanel() {
        return panel;
    }
}
