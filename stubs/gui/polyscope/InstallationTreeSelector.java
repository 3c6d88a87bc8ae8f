// Stand-in for the host program: the installation tab's tree of nodes.
package gui.polyscope;

import javax.swing.JComponent;

public class InstallationTreeSelector {

    private final JComponent tree;

    public InstallationTreeSelector(JComponent tree) {
        this.tree = tree;
    }

    public void revalidateTree() {
        tree.revalidate();
        tree.repaint();
    }
}
