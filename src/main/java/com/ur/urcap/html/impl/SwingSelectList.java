/*
 * Adapts a Swing JList to the SelectList interface by forwarding every call to a
 * URCapSelectListModel. On construction it either reuses the URCap model already stored in the
 * list's SwingDefaultListModel, or creates a new SwingDefaultListModel, links it to a new
 * URCapSelectListModelImpl, and installs both that model and a matching cell renderer on the list.
 * Because the link lives in the list model, a later wrapper around the same JList shares the same
 * URCap model instead of creating another.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.SelectList;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;

public class SwingSelectList extends SwingComponent implements
        SelectList {

    private JComponent component;
    private URCapSelectListModel urcapModel;

    // A {@link DefaultListModel} that keeps a reference to the
    // {@link URCapSelectListModel} it belongs to
    public static class SwingDefaultListModel extends DefaultListModel {
        /**
         * Set by the enclosing SwingSelectList constructor and read back when another wrapper is
         * built around the same JList; it stays null if no one assigns it.
         */
        protected URCapSelectListModel urcapModel;

        public URCapSelectListModel getUrcapModel() {
            return urcapModel;
        }
    }

    public SwingSelectList(JList list) {
        // Wrapping one JList twice takes this branch the second time, so both wrappers act on one
        // URCap model and one item list.
        if (list.getModel() instanceof SwingDefaultListModel) {
            urcapModel = ((SwingDefaultListModel) list.getModel()).urcapModel;
        } else {
            SwingDefaultListModel swingModel = new SwingDefaultListModel();
            URCapSelectListModelImpl selectListModel = new URCapSelectListModelImpl(list, swingModel);
            // Storing the back-reference in the list model is what lets the reuse branch above
            // find this URCap model later.
            swingModel.urcapModel = selectListModel;
            urcapModel = selectListModel;
            // The renderer and the new model are installed only on first wrapping; the reuse
            // branch leaves the list's existing renderer in place.
            list.setCellRenderer(new ComboBoxCellRenderer(selectListModel, list));
            list.setModel(swingModel);
        }

        component = list;
    }

    @Override
    public JComponent getComponent() {
        return component;
    }

    //
    // URCAPI interface methods
    //

    @Override
    public void selectItems(Object... items) {
        // Each interface method forwards directly to urcapModel, so handling of null, empty or
        // unknown arguments is decided there.
        urcapModel.selectItems(items);
    }

    @Override
    public void selectItemsAtIndices(int... indices) {
        urcapModel.selectItemsAtIndices(indices);
    }

    @Override
    public Object[] getSelectedItems() {
        return urcapModel.getSelectedItems();
    }

    @Override
    public Object getSelectedItem() {
        return urcapModel.getSelectedItem();
    }

    @Override
    public int[] getSelectedIndices() {
        return urcapModel.getSelectedIndices();
    }

    @Override
    public void removeItem(Object item) {
        urcapModel.removeItem(item);
    }

    @Override
    public void setItems(List<?> items) {
        urcapModel.setItems(items);
    }

    @Override
    public void removeAllItems() {
        urcapModel.removeAllItems();
    }

    @Override
    public void refresh() {
        urcapModel.refresh();
    }

    @Override
    public void clearSelection() {
        urcapModel.clearSelection();
    }

    @Override
    public void addItem(Object item) {
        urcapModel.addItem(item);
    }

    @Override
    public void addAllItems(List<?> items) {
        urcapModel.addAllItems(items);
    }

    @Override
    public int getSelectedIndex() {
        return urcapModel.getSelectedIndex();
    }

    @Override
    public Object[] getItems() {
        return urcapModel.getItems();
    }

    @Override
    public int getItemCount() {
        return urcapModel.getItemCount();
    }
}
