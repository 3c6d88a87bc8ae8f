// Stand-in for the host program: a loop node of the program (it repeats its children).
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class LoopNode extends AbstractProgramNode {
}
