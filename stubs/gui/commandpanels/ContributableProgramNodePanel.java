// Stand-in for the host program: the screen that shows a URCap program node's view.
package gui.commandpanels;

import com.ur.swing.CardPanel;

import gui.program.ContributableProgramNode;

public class ContributableProgramNodePanel extends CardPanel {

    private final ContributableProgramNode node;

    public ContributableProgramNodePanel(ContributableProgramNode node) {
        this.node = node;
    }

    public ContributableProgramNode getNode() {
        return node;
    }
}
