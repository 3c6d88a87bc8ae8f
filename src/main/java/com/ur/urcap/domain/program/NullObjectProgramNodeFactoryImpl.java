package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.contribution.ExceptionHandling;

import gui.program.EntityFactory;

import javax.inject.Inject;

/**
 * Used while a program loads or a node is copied: the sub-tree a plug-in builds then is dropped
 * (the loaded or copied node brings its own children), so a URCap node gets an empty placeholder
 * instead of a contribution of its URCap.
 */
public class NullObjectProgramNodeFactoryImpl extends RealNodeFactoryImpl {

    private final ExceptionHandling exceptionHandling;

    @Inject
    public NullObjectProgramNodeFactoryImpl(EntityFactory entityFactory, ExceptionHandling exceptionHandling) {
        super(entityFactory);
        this.exceptionHandling = exceptionHandling;
    }

    @Override
    protected AbstractProgramNode createURCapNode(URCapProgramNodeImpl programNode) {
        return new TreeNodeImpl.PlaceholderContributableProgramNode(exceptionHandling);
    }
}
