/*
 * Lets a shared list renderer pick this one for URCap variables and draw them as plain text.
 */
package com.ur.urcap.domain.variable;

import com.ur.swing.renderers.ElementCellRenderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a URCap variable in a list or combo box by its name.
 */
public class VariableCellRenderer extends DefaultListCellRenderer implements ElementCellRenderer {

    @Override
    public boolean canRender(Object element) {
        return element instanceof AbstractVariable;
    }

    /**
     * The cast needs canRender to have been true for the value; the name string is passed on so
     * the default renderer draws it as text.
     */
    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return super.getListCellRendererComponent(list, ((AbstractVariable) value).getDisplayName(), index, isSelected, cellHasFocus);
    }
}
