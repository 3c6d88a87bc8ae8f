package com.ur.urcap.contribution;

import com.ur.swing.RestrictedPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Builds the G3 title bar of a URCap's Swing view and puts it above the view's panel. A null
 * color, font or border leaves the Swing default.
 */
public class PanelCreator {

    public JPanel createTitlePanel(String title, Color background, Font font, Border border) {
        return createTitlePanelWithLogo(title, background, font, border, null);
    }

    public JPanel createTitlePanelWithLogo(String title, Color background, Font font, Border border, Icon logo) {
        JLabel label = new JLabel(title, logo, JLabel.LEADING);
        label.setFont(font);
        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.setBackground(background);
        titlePanel.setBorder(border);
        titlePanel.add(label, BorderLayout.CENTER);
        return titlePanel;
    }

    public JPanel createTitledPanel(JPanel titlePanel, RestrictedPanel content) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(titlePanel, BorderLayout.NORTH);
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }
}
