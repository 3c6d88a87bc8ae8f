// Stand-in for the host program: an if node of the program (its children run when its condition holds).
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class IfNode extends AbstractProgramNode {
}
