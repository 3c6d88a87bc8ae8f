/*
 * Adapts a Swing JList and its list model to the select-list interface: item changes go to the
 * model, while selection is read from and written to the list. Item-based selection is turned into
 * model indices first and then applied to the list, so the list must be showing this same model
 * for the indices to match.
 */
package com.ur.urcap.html.impl;

import java.util.List;

import javax.swing.JList;

/**
 * Keeps the items in the list's model and the selection in the list itself.
 */
public class URCapSelectListModelImpl implements URCapSelectListModel {

    private final JList list;
    private final SwingSelectList.SwingDefaultListModel model;

    public URCapSelectListModelImpl(JList list, SwingSelectList.SwingDefaultListModel model) {
        this.list = list;
        this.model = model;
    }

    @Override
    public void selectItems(Object... items) {
        // Each item maps to its first index in the model, or -1 if it is absent; JList ignores
        // negative indices, so selecting ("a", "x") from [a, b] gives {0, -1} and selects only
        // "a".
        int[] indices = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            indices[i] = model.indexOf(items[i]);
        }
        selectItemsAtIndices(indices);
    }

    @Override
    public void selectItemsAtIndices(int... indices) {
        // Replaces the whole current selection instead of adding to it.
        list.setSelectedIndices(indices);
    }

    @Override
    public Object[] getSelectedItems() {
        return list.getSelectedValuesList().toArray();
    }

    @Override
    public Object getSelectedItem() {
        return list.getSelectedValue();
    }

    @Override
    public int[] getSelectedIndices() {
        return list.getSelectedIndices();
    }

    @Override
    public void removeItem(Object item) {
        model.removeElement(item);
    }

    @Override
    public void setItems(List<?> items) {
        // Clearing first makes this a replacement rather than an append: [a, b] set to [c] leaves
        // [c].
        model.clear();
        addAllItems(items);
    }

    @Override
    public void removeAllItems() {
        model.clear();
    }

    @Override
    public void refresh() {
        // Only redraws the list; nothing in the model changes, so this is for items whose shown
        // text changed in place.
        list.repaint();
    }

    @Override
    public void clearSelection() {
        list.clearSelection();
    }

    @Override
    public void addItem(Object item) {
        model.addElement(item);
    }

    @Override
    public void addAllItems(List<?> items) {
        for (Object item : items) {
            model.addElement(item);
        }
    }

    @Override
    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    @Override
    public Object[] getItems() {
        return model.toArray();
    }

    @Override
    public int getItemCount() {
        return model.getSize();
    }
}
