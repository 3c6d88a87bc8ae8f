// Stand-in for the host program: the URCap API waypoint node.
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import gui.program.position.WaypointNode;

public class NamedWaypointNode extends RealNodeProxy<WaypointNode> implements com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode {

    public NamedWaypointNode() {
        super(null);
    }

    public NamedWaypointNode(WaypointNode realNode) {
        super(realNode);
    }

    public void setName(String name) {
        createRealNode();
        getRealProgramNode().setName(name);
    }

    @Override
    protected WaypointNode newRealNode() {
        return new WaypointNode();
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
