// Stand-in for the host program: a built-in node of the URCap API over a node of the program tree it makes on insertion.
package com.ur.polyscope.urcaps.programnodes;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;

public abstract class RealNodeProxy<T extends AbstractProgramNode> implements ProgramNode, ProgramNodeProxy<T> {

    private T realNode;

    /** @param realNode the node of the program tree, or null to make one on insertion */
    protected RealNodeProxy(T realNode) {
        this.realNode = realNode;
    }

    @Override
    public T getRealProgramNode() {
        return realNode;
    }

    @Override
    public void createRealNode() {
        if (realNode == null) {
            realNode = newRealNode();
        }
    }

    protected abstract T newRealNode();
}
