// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.ui.component;

import java.util.List;

public interface SelectList {
    void selectItems(Object... items);

    void selectItemsAtIndices(int... indices);

    Object[] getSelectedItems();

    Object getSelectedItem();

    int[] getSelectedIndices();

    int getSelectedIndex();

    void removeItem(Object item);

    void removeAllItems();

    void setItems(List<?> items);

    void addItem(Object item);

    void addAllItems(List<?> items);

    Object[] getItems();

    int getItemCount();

    void refresh();

    void clearSelection();
}
