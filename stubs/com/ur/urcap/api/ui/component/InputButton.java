// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.ui.component;

import java.awt.Image;

public interface InputButton {
    String getText();

    void setText(String text);

    Image getImage();

    void setImage(Image image);
}
