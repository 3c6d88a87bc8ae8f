package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

/**
 * Makes the node of the program tree that a program node of the API stands for.
 */
public interface RealNodeFactory {
    AbstractProgramNode create(ProgramNodeImpl<?> programNode);
}
