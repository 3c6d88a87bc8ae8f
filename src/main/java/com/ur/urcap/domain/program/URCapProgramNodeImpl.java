package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.contributable.URCapProgramNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.contribution.program.ProgramNodeFactory;

import gui.program.ContributableProgramNode;

/**
 * A node of a URCap's program node service. A new one gets its node from the URCap's factory on
 * insertion.
 */
public class URCapProgramNodeImpl extends ProgramNodeImpl<ContributableProgramNode> implements URCapProgramNode {

    private final ProgramNodeFactory programNodeFactory;

    /**
     * @param programNodeFactory the URCap's factory; null for a node that has its real node already
     */
    public URCapProgramNodeImpl(ProgramNodeFactory programNodeFactory) {
        this.programNodeFactory = programNodeFactory;
    }

    ProgramNodeFactory getProgramNodeFactory() {
        return programNodeFactory;
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
