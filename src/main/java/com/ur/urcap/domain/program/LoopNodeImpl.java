package com.ur.urcap.domain.program;

import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.urcap.api.domain.program.nodes.builtin.LoopNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.domain.variable.VariableFactoryImpl;

import gui.program.validation.LoopNodeValidationStrategyProvider;

/**
 * A loop node over the host's loop node. The naming service, limits and variable factory are for
 * the settings of the loop (its counter variable), which the API does not offer.
 */
public class LoopNodeImpl extends ProgramNodeImpl<gui.program.nodes.LoopNode> implements LoopNode {

    public LoopNodeImpl(gui.program.nodes.LoopNode entity, NamingService namingService,
                        LoopNodeValidationStrategyProvider validationStrategyProvider, VariableFactoryImpl variableFactory) {
        super(entity);
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
