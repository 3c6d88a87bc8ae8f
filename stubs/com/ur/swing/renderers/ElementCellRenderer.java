// Stand-in for the host program: an extension that renders the list cells of the elements it can render.
package com.ur.swing.renderers;

import javax.swing.ListCellRenderer;

public interface ElementCellRenderer extends ListCellRenderer<Object> {
    boolean canRender(Object element);
}
