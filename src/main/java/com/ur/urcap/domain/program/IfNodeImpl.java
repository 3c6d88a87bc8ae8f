/*
 * Wraps a host if node given at construction and sends visitors to the IfNode overload of visit.
 */
package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.IfNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * An if node over the host's if node.
 */
public class IfNodeImpl extends ProgramNodeImpl<gui.program.nodes.IfNode> implements IfNode {

    public IfNodeImpl(gui.program.nodes.IfNode entity) {
        super(entity);
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
