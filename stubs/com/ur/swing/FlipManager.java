// Stand-in for the host program: the part of a tab that shows one of its card panels at a time.
package com.ur.swing;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class FlipManager extends JPanel {

    public FlipManager() {
        super(new CardLayout());
    }

    public void addCardPanel(CardPanel cardPanel) {
        add(cardPanel, cardPanel.getClass().getName());
    }
}
