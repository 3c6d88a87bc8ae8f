// Stand-in for the host program: the program tab's panel showing the program tree.
package gui.polyscope.program;

import javax.swing.JPanel;
import javax.swing.JTree;

public class ProgramPanel extends JPanel {

    private final JTree tree;

    public ProgramPanel(JTree tree) {
        this.tree = tree;
        add(tree);
    }

    public JTree getTree() {
        return tree;
    }
}
