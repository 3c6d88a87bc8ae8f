// Stand-in for the host program: an else-if node of the program, after an if or else-if.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class ElseIfNode extends AbstractProgramNode {
}
