// Stand-in for the host program: a folder node of the program (it holds its children).
package gui.program.nodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class FolderNode extends AbstractProgramNode {
}
