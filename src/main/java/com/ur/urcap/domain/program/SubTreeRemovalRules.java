package com.ur.urcap.domain.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;

import gui.program.nodes.ElseIfNode;
import gui.program.nodes.ElseNode;
import gui.program.nodes.IfNode;

import javax.swing.tree.TreeNode;

/**
 * What a plug-in may remove from its sub-tree: not an if or else-if that an else-if or else
 * follows, which would be left without its if.
 */
public class SubTreeRemovalRules {

    public void canRemoveEx(AbstractProgramNode node) throws TreeStructureException {
        TreeNode next = node.getNextSibling();
        if ((node instanceof IfNode || node instanceof ElseIfNode) && (next instanceof ElseIfNode || next instanceof ElseNode)) {
            throw new TreeStructureException("An else-if or else follows " + node + "; remove it first");
        }
    }
}
