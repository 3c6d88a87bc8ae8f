// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.ui.component;

import java.awt.Image;

public interface ImgComponent {
    void setImage(Image image);

    Image getImage();
}
