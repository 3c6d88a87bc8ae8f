package com.ur.urcap.domain.program.visitors;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.util.Enumeration;

import javax.inject.Inject;

/**
 * Lets the added-node visitor see every node of a sub-tree into which nodes were inserted, so new
 * waypoints get their names.
 */
public class TreeNodeAcceptor {

    private final ProgramNodeAddedVisitor programNodeAddedVisitor;

    @Inject
    public TreeNodeAcceptor(ProgramNodeAddedVisitor programNodeAddedVisitor) {
        this.programNodeAddedVisitor = programNodeAddedVisitor;
    }

    /**
     * @param parent the node a child was inserted under; its whole sub-tree is visited
     */
    public void accept(AbstractProgramNode parent) {
        for (Enumeration<?> nodes = parent.breadthFirstEnumeration(); nodes.hasMoreElements();) {
            ((AbstractProgramNode) nodes.nextElement()).accept(programNodeAddedVisitor);
        }
    }
}
