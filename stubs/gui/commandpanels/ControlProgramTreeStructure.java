// Stand-in for the host program: the program tree on screen.
package gui.commandpanels;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ControlProgramTreeStructure {

    private final JTree tree;

    public ControlProgramTreeStructure(JTree tree) {
        this.tree = tree;
    }

    /** Expands the tree down to the node. */
    public void makeVisible(TreeNode node) {
        tree.makeVisible(new TreePath(((DefaultMutableTreeNode) node).getPath()));
    }
}
