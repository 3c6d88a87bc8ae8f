/*
 * Wraps a restricted panel in a titled Swing component, optionally with an icon.
 */
package com.ur.urcap.contribution.installation;

import com.ur.swing.RestrictedPanel;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface InstallationPanelFactory {
   JComponent createTitledPanel(String title, RestrictedPanel panel);

   JComponent createTitledPanel(String title, RestrictedPanel panel, Icon icon);
}
