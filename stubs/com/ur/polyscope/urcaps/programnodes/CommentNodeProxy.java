// Stand-in for the host program: the URCap API comment node.
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.CommentNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

public class CommentNodeProxy extends RealNodeProxy<gui.program.nodes.CommentNode> implements CommentNode {

    public CommentNodeProxy() {
        super(null);
    }

    public CommentNodeProxy(gui.program.nodes.CommentNode realNode) {
        super(realNode);
    }

    @Override
    protected gui.program.nodes.CommentNode newRealNode() {
        return new gui.program.nodes.CommentNode();
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
