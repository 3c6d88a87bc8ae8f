// Stand-in for the host program: a halt node of the program.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class HaltNode extends AbstractProgramNode {

    public HaltNode() {
        setAllowsChildren(false);
    }
}
