package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;

/**
 * Gives the program node of the API for a node already in the program tree.
 */
public interface ProgramNodeWrapperFactory {
    ProgramNode create(AbstractProgramNode realNode);
}
