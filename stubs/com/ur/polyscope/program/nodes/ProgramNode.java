// Stand-in for the host program: a node of the program tree.
package com.ur.polyscope.program.nodes;

public interface ProgramNode {
}
