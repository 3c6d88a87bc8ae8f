// Stand-in for the host program: the panels the Setup tab shows.
package com.ur.swing.platform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class SetupSite {

    private final List<ActionPanelDefinition> panels = new CopyOnWriteArrayList<ActionPanelDefinition>();

    public void addActionForPanel(ActionPanelDefinition panel) {
        panels.add(panel);
    }

    public List<ActionPanelDefinition> getActionPanels() {
        return panels;
    }
}
