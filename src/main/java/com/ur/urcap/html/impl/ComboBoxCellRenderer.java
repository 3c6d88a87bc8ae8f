package com.ur.urcap.html.impl;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws a select list's rows as a combo box draws its items: the item's text, the selected items
 * highlighted.
 */
public class ComboBoxCellRenderer implements ListCellRenderer {

    private final DefaultListCellRenderer renderer = new DefaultListCellRenderer();

    public ComboBoxCellRenderer(URCapSelectListModelImpl model, JList list) {
        renderer.setFont(list.getFont());
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
