/*
 * Wraps a ManageURCapsView as an action panel titled by the text resource. Setters called later
 * pick the view's help identifier by platform generation and pass the OSGi bundle context on to
 * the view.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.swing.platform.ActionPanelDefinition;

import javax.inject.Inject;

import org.osgi.framework.BundleContext;

/**
 * URCapSetupActionPanel is a standard Action Panel hosting the URCaps management view.
 *
 */
public class URCapSetupActionPanel extends ActionPanelDefinition {

    private static final String SETUP_HELP_ID = "gui:setupscreen_urcaps";

    public static final String G5_HELP_ID = "gui:urcapssettingsbutton.urcapsetupmodule";

    private final ManageURCapsView panel;

    @Inject
    public URCapSetupActionPanel(ManageURCapsView panel, TextResource textResource) {
        // The panel key is the class's toString, which is "class " followed by the full name of
        // ManageURCapsView.
        super(textResource.urcapsConfigurationTabTitle(), ManageURCapsView.class.toString(), panel);

        this.panel = panel;
    }

    @SuppressWarnings("unused")
    public void setGeneration(GenerationService.Generation generation) {
        // Only G3 gets the setup-screen help id. Every other generation, null included, gets
        // G5_HELP_ID.
        panel.putClientProperty("helpId", generation == GenerationService.Generation.G3 ? SETUP_HELP_ID : G5_HELP_ID);
    }

    @SuppressWarnings("unused")
    public void setBundleContext(BundleContext bundleContext) {
        panel.setContext(bundleContext);
    }
}
