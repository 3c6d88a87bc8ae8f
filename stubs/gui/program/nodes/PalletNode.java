// Stand-in for the host program: a pallet node of the program (its children run at each item).
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PalletNode extends AbstractProgramNode {
}
