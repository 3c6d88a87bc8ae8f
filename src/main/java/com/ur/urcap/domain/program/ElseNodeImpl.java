/*
 * Has no constructor taking a node, so its real node starts null and is made later through
 * createNode; visits go to the ElseNode overload.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.nodes.builtin.ElseNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * An else node; its node is made on insertion.
 */
public class ElseNodeImpl extends ProgramNodeImpl<AbstractProgramNode> implements ElseNode {

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
