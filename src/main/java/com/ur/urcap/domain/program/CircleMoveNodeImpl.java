package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.nodes.builtin.CircleMoveNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * A circle move; its node is made on insertion, its via and end waypoints are added as children.
 */
public class CircleMoveNodeImpl extends ProgramNodeImpl<AbstractProgramNode> implements CircleMoveNode {

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
