// Stand-in for the host program: restarts the program; the restart is the launcher's.
package com.ur.polyscope.system;

public class ShutdownService {

    private final Runnable restart;

    public ShutdownService(Runnable restart) {
        this.restart = restart;
    }

    public void requestRestartGui() {
        restart.run();
    }
}
