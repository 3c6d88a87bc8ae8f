package com.ur.urcap.osgi;

import com.ur.polyscope.urcaps.daemon.DaemonStateListener;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventManager;

import gui.polyscope.program.ProgramPanel;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Redraws the program tree when a URCap daemon starts or stops, since program nodes may show
 * themselves differently then. Made once at start; it listens for as long as the program runs.
 */
@Singleton
public class UpdateProgramTreeOnDaemonStateChange {

    @Inject
    public UpdateProgramTreeOnDaemonStateChange(EventManager eventManager, final Provider<ProgramPanel> programPanel) {
        eventManager.addStrongListener(DaemonStateListener.class, new DaemonStateListener() {
            @Override
            public void onDaemonStateChanged() {
                SwingUtil.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        programPanel.get().getTree().repaint();
                    }
                });
            }
        });
    }
}
