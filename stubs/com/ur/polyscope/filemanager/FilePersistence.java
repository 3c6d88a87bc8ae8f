// Stand-in for the host program: the file manager, a file chooser (nothing without a screen); on closing it the screen
// it was opened from is entered again.
package com.ur.polyscope.filemanager;

import com.ur.swing.CardPanel;
import com.ur.util.logging.Log;

import java.awt.GraphicsEnvironment;

import javax.swing.JFileChooser;

public class FilePersistence {

    public void openSettingsFile(FileContainer container, FileManagerConfiguration configuration) {
        CardPanel screen = CardPanel.getCurrentPanel();
        if (GraphicsEnvironment.isHeadless()) {
            Log.info(configuration.title + ": no screen to choose a file on");
            return;
        }
        JFileChooser chooser = new JFileChooser(configuration.directory);
        chooser.setDialogTitle(configuration.title);
        chooser.setSelectedFile(container.getFile());
        for (URFileFilter each : configuration.filters) {
            chooser.setFileFilter(each);
        }
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            container.setFile(chooser.getSelectedFile());
        }
        if (screen != null) {
            screen.enter(screen.exit());
        }
    }
}
