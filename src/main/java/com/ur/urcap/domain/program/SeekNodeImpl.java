/*
 * Seek node of the API that holds no host node when built; RealNodeFactoryImpl creates a host seek
 * node for it on insertion, and visitors receive it as a seek node.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.nodes.builtin.SeekNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

/**
 * A seek node; its node is made on insertion.
 */
public class SeekNodeImpl extends ProgramNodeImpl<AbstractProgramNode> implements SeekNode {

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
