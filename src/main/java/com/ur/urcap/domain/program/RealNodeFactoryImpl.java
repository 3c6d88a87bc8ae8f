package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.EntityFactory;

import javax.inject.Inject;

/**
 * Makes the program tree nodes of the program nodes that get theirs on insertion: a URCap node is
 * created by its URCap's factory, the built-ins by the host's entity factory.
 */
public class RealNodeFactoryImpl implements RealNodeFactory {

    private final EntityFactory entityFactory;

    @Inject
    public RealNodeFactoryImpl(EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
    }

    @Override
    public AbstractProgramNode create(ProgramNodeImpl<?> programNode) {
        if (programNode instanceof URCapProgramNodeImpl) {
            return createURCapNode((URCapProgramNodeImpl) programNode);
        } else if (programNode instanceof DirectionNodeImpl) {
            return entityFactory.createMoveDirectionNode();
        } else if (programNode instanceof HaltNodeImpl) {
            return entityFactory.createHaltNode();
        } else if (programNode instanceof ElseNodeImpl) {
            return entityFactory.createElseNode();
        } else if (programNode instanceof CircleMoveNodeImpl) {
            return entityFactory.createCircleMoveNode();
        } else if (programNode instanceof SeekNodeImpl) {
            return entityFactory.createSeekNode();
        }
        throw new IllegalArgumentException("No program tree node for " + programNode);
    }

    /**
     * The URCap's factory creates the node and its contribution (the plug-in builds its sub-tree).
     */
    protected AbstractProgramNode createURCapNode(URCapProgramNodeImpl programNode) {
        return programNode.getProgramNodeFactory().createNode();
    }
}
