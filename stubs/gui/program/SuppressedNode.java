// Stand-in for the host program: a node the user has suppressed (commented out); it holds the node.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SuppressedNode extends AbstractProgramNode {

    private final AbstractProgramNode suppressedNode;

    public SuppressedNode(AbstractProgramNode suppressedNode) {
        this.suppressedNode = suppressedNode;
    }

    public AbstractProgramNode getSuppressedNode() {
        return suppressedNode;
    }
}
