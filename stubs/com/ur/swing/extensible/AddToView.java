// Stand-in for the host program: a view that takes the components other bundles contribute to its extension point.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface AddToView {

    void addComponent(JComponent component);
}
