// Stand-in for the host program: what a screen is built with: the texts and the widget and form factories.
package com.ur.swing;

import gui.tools.LanguagePack;

public class ViewContext {

    public <T> T getTextResource(Class<T> type) {
        return type.cast(LanguagePack.getTextResource());
    }

    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }

    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }
}
