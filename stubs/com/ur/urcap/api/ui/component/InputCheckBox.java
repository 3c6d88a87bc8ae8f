// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.ui.component;

public interface InputCheckBox {
    String getText();

    void setText(String text);

    boolean isSelected();

    void setSelected(boolean selected);
}
