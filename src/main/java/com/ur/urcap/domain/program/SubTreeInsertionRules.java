package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;

import gui.program.direction.MoveDirectionNode;
import gui.program.nodes.CircleMoveNode;
import gui.program.nodes.ElseIfNode;
import gui.program.nodes.ElseNode;
import gui.program.nodes.IfNode;
import gui.program.nodes.MoveNode;
import gui.program.position.WaypointNode;
import gui.program.until.UntilNode;
import gui.tools.LanguagePack;

/**
 * Where a plug-in may insert a node into its sub-tree: only under a node that allows children, a
 * waypoint only in a move or circle move, an until node only under (and as the only kind of child
 * of) a waypoint or direction node, an else or else-if only right after an if or else-if.
 */
public class SubTreeInsertionRules {

    public void canInsertEx(AbstractProgramNode child, AbstractProgramNode parent, int index) throws TreeStructureException {
        boolean allowed = parent.getAllowsChildren();
        if (child instanceof WaypointNode) {
            allowed &= parent instanceof MoveNode || parent instanceof CircleMoveNode;
        }
        allowed &= child instanceof UntilNode == (parent instanceof WaypointNode || parent instanceof MoveDirectionNode);
        if (child instanceof ElseIfNode || child instanceof ElseNode) {
            allowed &= index > 0 && (parent.getChildAt(index - 1) instanceof IfNode || parent.getChildAt(index - 1) instanceof ElseIfNode);
        }
        if (!allowed) {
            throw new TreeStructureException(LanguagePack.getTextResource().nodeIsNotAllowedHere(child.toString()));
        }
    }
}
