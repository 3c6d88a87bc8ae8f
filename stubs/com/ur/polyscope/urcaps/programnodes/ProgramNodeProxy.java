// Stand-in for the host program: a URCap API program node standing for a node of the program tree.
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

public interface ProgramNodeProxy<T> {

    T getRealProgramNode();

    /** Makes the node of the program tree if there is none yet. */
    void createRealNode();

    void doVisit(int index, int depth, ProgramNodeVisitor visitor);
}
