package com.ur.urcap.html.impl;

import java.util.List;

/**
 * The items and selection of one select list, as the API's SelectList sees them.
 */
public interface URCapSelectListModel {

    void selectItems(Object... items);

    void selectItemsAtIndices(int... indices);

    Object[] getSelectedItems();

    Object getSelectedItem();

    int[] getSelectedIndices();

    void removeItem(Object item);

    void setItems(List<?> items);

    void removeAllItems();

    void refresh();

    void clearSelection();

    void addItem(Object item);

    void addAllItems(List<?> items);

    int getSelectedIndex();

    Object[] getItems();

    int getItemCount();
}
