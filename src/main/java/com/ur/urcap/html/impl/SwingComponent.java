package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.HTMLComponent;

import javax.swing.JComponent;

/**
 * Base of the Swing wrappers that stand behind the HTML components of a URCap page.
 */
public abstract class SwingComponent implements HTMLComponent {

    public abstract JComponent getComponent();
}
