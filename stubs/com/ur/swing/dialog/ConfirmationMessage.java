// Stand-in for the host program: the title, question and button texts of a confirmation dialog.
package com.ur.swing.dialog;

public class ConfirmationMessage {

    private final String title;
    private final String text;
    private final String okText;
    private final String cancelText;

    public ConfirmationMessage(String title, String text, String okText, String cancelText) {
        this.title = title;
        this.text = text;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
