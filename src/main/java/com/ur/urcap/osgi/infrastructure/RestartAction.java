/*
 * Swing action behind the restart button: it carries the localized restart label and the given
 * icon and, when triggered, asks the shutdown service to restart the GUI.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.system.ShutdownService;
import com.ur.swing.AbstractActionDefinition;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

public class RestartAction extends AbstractActionDefinition{
	
	private final transient ShutdownService shutdownService;
	
    RestartAction(ShutdownService shutdownService, TextResource textResource, Icon icon) {
    	this.shutdownService = shutdownService;
        putValue(SMALL_ICON, icon);
        putValue(NAME, textResource.restartNow());
        putValue("InternalName", "Restart");
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
    	shutdownService.requestRestartGui();
    }

}
