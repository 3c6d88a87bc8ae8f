/*
 * Wraps a host else-if node given at construction and sends visitors to the ElseIfNode visit
 * overload.
 */
package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.ElseIfNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * An else-if node over the host's else-if node.
 */
public class ElseIfNodeImpl extends ProgramNodeImpl<gui.program.nodes.ElseIfNode> implements ElseIfNode {

    public ElseIfNodeImpl(gui.program.nodes.ElseIfNode entity) {
        super(entity);
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        // Passing this as an ElseIfNode selects the else-if overload of visit at compile time.
        visitor.visit(this, index, depth);
    }
}
