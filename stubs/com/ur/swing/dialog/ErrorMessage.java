// Stand-in for the host program: the title, text and id (equal ids: the same error) of an error dialog.
package com.ur.swing.dialog;

public class ErrorMessage {

    private final String title;
    private final String text;
    private int id;

    public ErrorMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
