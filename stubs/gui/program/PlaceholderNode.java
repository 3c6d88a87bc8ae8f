// Stand-in for the host program: the empty line shown under a node that has no children yet.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PlaceholderNode extends AbstractProgramNode {
}
