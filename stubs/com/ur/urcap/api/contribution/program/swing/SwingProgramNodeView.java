// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.program.swing;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ProgramNodeContribution;

import javax.swing.JPanel;

public interface SwingProgramNodeView {
    void buildUI(JPanel panel, ContributionProvider<ProgramNodeContribution> provider);
}
