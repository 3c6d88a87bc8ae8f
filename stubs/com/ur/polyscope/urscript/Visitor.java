// Stand-in for the robot controller's URScript parser: visits the nodes of a parsed expression.
package com.ur.polyscope.urscript;

public interface Visitor {
    void visitIdentifier(String name, int start, int end);
}
