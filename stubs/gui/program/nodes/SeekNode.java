// Stand-in for the host program: a seek node of the program.
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SeekNode extends AbstractProgramNode {
}
