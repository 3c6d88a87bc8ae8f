// Stand-in for the host program: a comment node of the program.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class CommentNode extends AbstractProgramNode {

    public CommentNode() {
        setAllowsChildren(false);
    }
}
