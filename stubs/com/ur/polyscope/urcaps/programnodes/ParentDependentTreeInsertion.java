// Stand-in for the host program: a node whose settings depend on where it is inserted.
package com.ur.polyscope.urcaps.programnodes;

public interface ParentDependentTreeInsertion {

    void reApplyConfig();
}
