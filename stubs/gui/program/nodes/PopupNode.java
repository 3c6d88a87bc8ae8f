// Stand-in for the host program: a popup message node of the program.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PopupNode extends AbstractProgramNode {

    public PopupNode() {
        setAllowsChildren(false);
    }
}
