// Stand-in for the host program: the URCap API move node; a new move comes as the user inserts it, with one waypoint.
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import gui.program.position.WaypointNode;

public class MoveNodeProxy extends RealNodeProxy<gui.program.nodes.MoveNode> implements MoveNode {

    public MoveNodeProxy() {
        super(null);
    }

    public MoveNodeProxy(gui.program.nodes.MoveNode realNode) {
        super(realNode);
    }

    @Override
    protected gui.program.nodes.MoveNode newRealNode() {
        gui.program.nodes.MoveNode move = new gui.program.nodes.MoveNode();
        move.add(new WaypointNode());
        return move;
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
