/*
 * Wraps a host popup node given at construction and sends visitors to the PopupNode overload of
 * visit.
 */
package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.PopupNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * A popup node over the host's popup node.
 */
public class PopupNodeImpl extends ProgramNodeImpl<gui.program.nodes.PopupNode> implements PopupNode {

    public PopupNodeImpl(gui.program.nodes.PopupNode entity) {
        super(entity);
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
