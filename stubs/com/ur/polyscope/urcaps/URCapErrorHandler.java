// Stand-in for the host program: the error state of one URCap contribution.
package com.ur.polyscope.urcaps;

public class URCapErrorHandler {

    private final URCapErrorPanel errorPanel = new URCapErrorPanel();
    private volatile boolean error;

    public URCapErrorPanel getErrorPanel() {
        return errorPanel;
    }

    public void handle(Throwable throwable) {
        error = true;
    }

    public void clearError() {
        error = false;
    }

    public boolean hasError() {
        return error;
    }
}
