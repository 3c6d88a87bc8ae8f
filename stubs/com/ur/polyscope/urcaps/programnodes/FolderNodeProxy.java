// Stand-in for the host program: the URCap API folder node.
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.FolderNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

public class FolderNodeProxy extends RealNodeProxy<gui.program.nodes.FolderNode> implements FolderNode {

    public FolderNodeProxy() {
        super(null);
    }

    public FolderNodeProxy(gui.program.nodes.FolderNode realNode) {
        super(realNode);
    }

    @Override
    protected gui.program.nodes.FolderNode newRealNode() {
        return new gui.program.nodes.FolderNode();
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
