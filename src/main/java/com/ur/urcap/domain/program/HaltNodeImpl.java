/*
 * Has no constructor taking a node, so its real node starts null until createNode makes it; visits
 * go to the HaltNode overload.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.nodes.builtin.HaltNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * A halt node; its node is made on insertion.
 */
public class HaltNodeImpl extends ProgramNodeImpl<AbstractProgramNode> implements HaltNode {

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
