// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.structure;

import com.ur.urcap.api.domain.program.nodes.builtin.DirectionNode;

public abstract class ProgramNodeVisitor {
    // Subclasses override the visits they need.
    public void visit(DirectionNode programNode, int index, int depth) {
    }
}
