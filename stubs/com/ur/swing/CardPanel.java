// Stand-in for the host program: a screen of the main window; the current one is the one shown or entered last.
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {

    private static volatile CardPanel currentPanel;
    private Object model;
    private FlipManager flipManager;

    public static CardPanel getCurrentPanel() {
        return currentPanel;
    }

    /** The flip manager this card was added to, or null. */
    public FlipManager getFlipManager() {
        return flipManager;
    }

    static void setCurrentPanel(CardPanel panel) {
        currentPanel = panel;
    }

    void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    public void enter(Object model) {
        this.model = model;
        currentPanel = this;
    }

    public Object exit() {
        Object left = model;
        model = null;
        return left;
    }
}
