// Stand-in for the host program: a node that is a template for the children the user adds (a move for its waypoints).
package com.ur.polyscope.program.nodes;

public interface NodeTemplate {
}
