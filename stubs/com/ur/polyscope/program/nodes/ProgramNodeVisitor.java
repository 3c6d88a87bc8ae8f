// Stand-in for the host program: visits program nodes by their kind.
package com.ur.polyscope.program.nodes;

import com.ur.polyscope.program.nodes.waypoint.WaypointNode;

public abstract class ProgramNodeVisitor {

    public void visit(WaypointNode node) {
    }
}
