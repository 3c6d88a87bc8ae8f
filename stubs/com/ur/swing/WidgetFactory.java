// Stand-in for the host program: makes the widgets of the host's look.
package com.ur.swing;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JList;

public class WidgetFactory {

    public JList<Object> createList() {
        return new JList<Object>();
    }

    public JButton createButton(Action action) {
        return new JButton(action);
    }
}
