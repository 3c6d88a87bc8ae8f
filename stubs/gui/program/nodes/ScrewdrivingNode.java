// Stand-in for the host program: a screwdriving node of the program.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class ScrewdrivingNode extends AbstractProgramNode {
}
