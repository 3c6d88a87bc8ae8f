package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.AssignmentNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.domain.variable.VariableFactoryImpl;

/**
 * An assignment node over the host's assignment node. The variable factory is for its variable,
 * which the API does not offer.
 */
public class AssignmentNodeImpl extends ProgramNodeImpl<gui.program.nodes.AssignmentNode> implements AssignmentNode {

    public AssignmentNodeImpl(gui.program.nodes.AssignmentNode entity, VariableFactoryImpl variableFactory) {
        super(entity);
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
