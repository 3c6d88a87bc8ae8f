package com.ur.urcap.contribution;

import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.structure.TreeNode;

import gui.program.ContributableProgramNode;

import java.util.Collection;

/**
 * What the program node factory asks of the program model about the sub-trees a URCap builds
 * while its node contribution is created.
 */
public interface SubTreeActions {
    /**
     * Moves the sub-tree built during the creation of the node's contribution onto the node.
     */
    void createSubTree(ContributableProgramNode node);

    /**
     * Drops the sub-tree built during the creation of the node's contribution (a loaded or copied
     * node gets its children from elsewhere).
     */
    void removeSubTree(ContributableProgramNode node);

    /**
     * The sub-trees built for contributions still under construction.
     */
    Collection<? extends TreeNode> getTemporaryTreeNodes();

    /**
     * The program nodes below the node, its sub-tree built first.
     */
    Collection<ProgramNode> getProgramNodesAndCreateSubTree(ContributableProgramNode node);
}
