// Stand-in for the host program: what kind of children a program node may have.
package com.ur.polyscope.program.nodes;

public interface ProgramNodeType {

    boolean isChildrenAllowed();

    boolean isPlaceHolderRequired();
}
