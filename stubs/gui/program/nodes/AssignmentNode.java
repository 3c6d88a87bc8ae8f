// Stand-in for the host program: a variable assignment node of the program.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class AssignmentNode extends AbstractProgramNode {

    public AssignmentNode() {
        setAllowsChildren(false);
    }
}
