// Stand-in for the host program: a circle move of the program (its children are the via and end waypoints).
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class CircleMoveNode extends AbstractProgramNode {
}
