// Stand-in for the host program: a move node of the program; it is the template of the waypoints under it.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.NodeTemplate;

public class MoveNode extends AbstractProgramNode implements NodeTemplate {
}
