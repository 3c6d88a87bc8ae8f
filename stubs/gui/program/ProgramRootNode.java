// Stand-in for the host program: the root of a program tree, with the tree model that changes it.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.tree.DefaultTreeModel;

public class ProgramRootNode extends AbstractProgramNode {

    private final DefaultTreeModel programTreeModel = new DefaultTreeModel(this);

    /** This stand-in copies no sub-trees. */
    public static boolean isSubTreeCloning() {
        return false;
    }

    public DefaultTreeModel getProgramTreeModel() {
        return programTreeModel;
    }
}
