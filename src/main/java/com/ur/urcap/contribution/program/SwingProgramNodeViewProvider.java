package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import javax.swing.JComponent;

/**
 * The Swing view of a program node type, built once and shared by its nodes.
 */
public interface SwingProgramNodeViewProvider {
    /**
     * The screen of the node type: the view in its titled panel, or the error panel if building failed.
     */
    JComponent getJComponent();

    SwingProgramNodeView getSwingProgramNodeView();

    /**
     * While true, the view's access to the contribution is refused (a contribution is being constructed).
     */
    void setInContributionConstructor(boolean inContributionConstructor);

    /**
     * Makes the next getter build the view anew.
     */
    void clear();
}
