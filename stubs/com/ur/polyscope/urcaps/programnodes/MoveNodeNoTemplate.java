// Stand-in for the host program: the URCap API move node without the template's waypoint.
package com.ur.polyscope.urcaps.programnodes;

import gui.program.nodes.MoveNode;

public class MoveNodeNoTemplate extends MoveNodeProxy {

    @Override
    protected MoveNode newRealNode() {
        return new MoveNode();
    }
}
