// Stand-in for the host program: a program node whose content a contribution (a URCap) gives.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.polyscope.contribution.Contribution;

public class ContributableProgramNode extends AbstractProgramNode {

    private static boolean cloning;

    private Contribution contribution;

    public ContributableProgramNode(Contribution contribution) {
        setContribution(contribution);
        setProgramNodeType(contribution);
    }

    /** True while the host copies a node. */
    public static boolean isCloning() {
        return cloning;
    }

    public Contribution getContribution() {
        return contribution;
    }

    public void setContribution(Contribution contribution) {
        this.contribution = contribution;
        contribution.setNode(this);
    }

    /** The data of the node changed; the host reads the node's references again and shows its title anew. */
    public void referencesChanged() {
        ProgramRootNode program = gui.polyscope.DashBoard.getProgram();
        if (program != null && getRoot() == program) {
            program.getProgramTreeModel().nodeChanged(this);
        }
    }

    /** The host's copy of the node: the contribution makes it, with a copy of its data (null when that fails). */
    @Override
    public ContributableProgramNode clone() {
        cloning = true;
        try {
            return contribution.createNodeWithModelCloned();
        } finally {
            cloning = false;
        }
    }

    @Override
    public String toString() {
        return contribution.getTreeTitle();
    }
}
