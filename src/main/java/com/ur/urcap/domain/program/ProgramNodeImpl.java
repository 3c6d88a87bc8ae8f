package com.ur.urcap.domain.program;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;

/**
 * A program node of the API standing for a node of the program tree (its real node). The real node
 * is either given at construction or made by a {@link RealNodeFactory} when the node is inserted.
 */
public abstract class ProgramNodeImpl<T> implements ProgramNode, ProgramNodeProxy<T> {

    private T realProgramNode;

    protected ProgramNodeImpl() {
    }

    /**
     * @param realProgramNode the node of the program tree, made before (by the host's entity factory)
     */
    protected ProgramNodeImpl(T realProgramNode) {
        this.realProgramNode = realProgramNode;
    }

    @Override
    public T getRealProgramNode() {
        return realProgramNode;
    }

    public void setRealProgramNode(T realProgramNode) {
        this.realProgramNode = realProgramNode;
    }

    /**
     * Makes the real node through the factory; the result becomes the real node.
     */
    @SuppressWarnings("unchecked")
    public T createRealNode(RealNodeFactory factory) {
        return (T) factory.create(this);
    }

    /**
     * Makes the real node unless there is one already (a node is wrapped again on every read of a
     * sub-tree).
     */
    public void createNode(RealNodeFactory factory) {
        if (realProgramNode == null) {
            setRealProgramNode(createRealNode(factory));
        }
    }

    /**
     * Nothing to make without a factory: see {@link #createNode(RealNodeFactory)}.
     */
    @Override
    public void createRealNode() {
    }

    /**
     * The IO of the given type the pin refers to, or null when the robot has no such IO.
     */
    protected static <I extends IO> I findIO(IOModel ioModel, Class<I> type, PinReference pin) {
        if (pin != null) {
            for (I io : ioModel.getIOs(type)) {
                if (io.getName().equals(pin.getName())) {
                    return io;
                }
            }
        }
        return null;
    }
}
