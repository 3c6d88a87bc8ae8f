// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.installation.swing;

import com.ur.urcap.api.contribution.InstallationNodeContribution;

import javax.swing.JPanel;

public interface SwingInstallationNodeView {
    void buildUI(JPanel panel, InstallationNodeContribution contribution);
}
