/*
 * Maps each URCap contribution to a tree node over its program-tree node. It searches the open
 * program first; if the node is not found, it keeps a temporary tree node on a placeholder. The
 * factories later call createSubTree or removeSubTree with the real node. Either call takes the
 * temporary entry out of the map and re-roots the tree node, so later lookups go through the
 * program search. All tree nodes share the same rules, factories and services, and get this
 * instance back as their model.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.nodes.ProgramNodeFactory;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.SubTreeActions;
import com.ur.urcap.contribution.program.URCapContribution;
import com.ur.urcap.domain.program.visitors.TreeNodeAcceptor;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.polyscope.DashBoard;
import gui.program.ContributableProgramNode;
import gui.program.ProgramRootNode;
import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The program model of the plug-ins: the sub-tree of a URCap node, by its contribution. A contribution
 * still under construction gets a temporary sub-tree on a placeholder node, which moves onto the
 * contribution's node once the node exists (or is dropped for a loaded or copied node). One instance
 * serves as the plug-ins' model and as the factories' sub-tree actions.
 */
@Singleton
public class ProgramModelImpl implements ProgramModel, SubTreeActions {

    private final Provider<ProgramNodeFactory> programNodeFactoryProvider;
    private final SubTreeInsertionRules subTreeInsertionRules;
    private final SubTreeRemovalRules subTreeRemovalRules;
    private final ProgramLoadingContext programLoadingContext;
    private final RealNodeFactory realNodeFactory;
    private final NullObjectProgramNodeFactoryImpl nullObjectNodeFactory;
    private final ProgramNodeWrapperFactory programNodeWrapperFactory;
    private final NamingService namingService;
    private final ProgramReferenceService programReferenceService;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final TreeNodeAcceptor treeNodeAcceptor;
    private final ExceptionHandling exceptionHandling;
    /**
     * Keyed by identity, so two contributions that are equal but distinct get separate entries.
     * Entries leave only through createSubTree or removeSubTree.
     */
    private final Map<ProgramNodeContribution, TreeNodeImpl> temporaryTreeNodes = new IdentityHashMap<ProgramNodeContribution, TreeNodeImpl>();

    @Inject
    public ProgramModelImpl(Provider<ProgramNodeFactory> programNodeFactoryProvider,
                            SubTreeInsertionRules subTreeInsertionRules, SubTreeRemovalRules subTreeRemovalRules,
                            ProgramLoadingContext programLoadingContext, RealNodeFactory realNodeFactory,
                            NullObjectProgramNodeFactoryImpl nullObjectNodeFactory,
                            ProgramNodeWrapperFactory programNodeWrapperFactory, NamingService namingService,
                            ProgramReferenceService programReferenceService,
                            ControlProgramTreeStructure controlProgramTreeStructure,
                            TreeNodeAcceptor treeNodeAcceptor, ExceptionHandling exceptionHandling) {
        this.programNodeFactoryProvider = programNodeFactoryProvider;
        this.subTreeInsertionRules = subTreeInsertionRules;
        this.subTreeRemovalRules = subTreeRemovalRules;
        this.programLoadingContext = programLoadingContext;
        this.realNodeFactory = realNodeFactory;
        this.nullObjectNodeFactory = nullObjectNodeFactory;
        this.programNodeWrapperFactory = programNodeWrapperFactory;
        this.namingService = namingService;
        this.programReferenceService = programReferenceService;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.treeNodeAcceptor = treeNodeAcceptor;
        this.exceptionHandling = exceptionHandling;
    }

    @Override
    public ProgramNodeFactory getProgramNodeFactory() {
        // Resolved through the provider on each call rather than once at construction.
        return programNodeFactoryProvider.get();
    }

    /**
     * The sub-tree of the contribution's node in the open program, else the temporary one of a
     * contribution under construction.
     */
    @Override
    public TreeNodeImpl getRootTreeNode(ProgramNodeContribution contribution) {
        // A temporary tree takes priority over searching the program.
        TreeNodeImpl treeNode = temporaryTreeNodes.get(contribution);
        if (treeNode == null) {
            ContributableProgramNode node = findNode(contribution);
            // A node found in the program gets a new tree node on every call and is not cached.
            // Otherwise a placeholder is used.
            treeNode = createTreeNode(node != null ? node : new TreeNodeImpl.PlaceholderContributableProgramNode(exceptionHandling));
            if (node == null) {
                // Only the placeholder tree is remembered, so children a plug-in adds during
                // construction stay on one tree until the real node exists.
                temporaryTreeNodes.put(contribution, treeNode);
            }
        }
        return treeNode;
    }

    private static ContributableProgramNode findNode(ProgramNodeContribution contribution) {
        ProgramRootNode program = DashBoard.getProgram();
        // With no program open the enumeration is null, the loop never runs and null is returned.
        // Breadth-first order means the match nearest the root wins.
        for (Enumeration<?> nodes = program != null ? program.breadthFirstEnumeration() : null; nodes != null && nodes.hasMoreElements();) {
            Object node = nodes.nextElement();
            // Compares by reference, matching the identity keys of the map.
            if (node instanceof ContributableProgramNode && getBackend((ContributableProgramNode) node) == contribution) {
                return (ContributableProgramNode) node;
            }
        }
        return null;
    }

    private TreeNodeImpl createTreeNode(ContributableProgramNode node) {
        // Passes this as the model, so nodes made inside the tree can check isInRootNodeSubtree
        // against this instance's temporary trees.
        return new TreeNodeImpl(node, subTreeInsertionRules, subTreeRemovalRules, programLoadingContext, realNodeFactory,
                nullObjectNodeFactory, programNodeWrapperFactory, namingService, programReferenceService,
                controlProgramTreeStructure, treeNodeAcceptor, this);
    }

    private static ProgramNodeContribution getBackend(ContributableProgramNode node) {
        // Contributions not from a URCap give null, so the lookups in createSubTree and
        // removeSubTree find no temporary tree for them.
        return node.getContribution() instanceof URCapContribution ? ((URCapContribution) node.getContribution()).getNodeBackend() : null;
    }

    /**
     * True if the tree node is in a temporary sub-tree.
     */
    boolean isInRootNodeSubtree(TreeNodeImpl treeNode) {
        for (TreeNodeImpl temporaryTreeNode : temporaryTreeNodes.values()) {
            // A node belongs to a temporary tree when the root of its real node is that tree's
            // placeholder node; each temporary tree is checked in turn.
            if (treeNode.getRealNode().getRoot() == temporaryTreeNode.getRealNode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void createSubTree(ContributableProgramNode node) {
        // Removing the entry first means later getRootTreeNode calls find the contribution through
        // the program search.
        TreeNodeImpl treeNode = temporaryTreeNodes.remove(getBackend(node));
        if (treeNode != null) {
            treeNode.setRoot(node);
        }
    }

    /**
     * The plug-in's tree node stays usable: it now stands for the node, whose children come from
     * elsewhere.
     */
    @Override
    public void removeSubTree(ContributableProgramNode node) {
        TreeNodeImpl treeNode = temporaryTreeNodes.remove(getBackend(node));
        if (treeNode != null) {
            // The children are cleared before re-rooting because the loaded or copied node already
            // brings its own children.
            treeNode.removeAllChildren();
            treeNode.setRoot(node);
        }
    }

    @Override
    public Collection<TreeNodeImpl> getTemporaryTreeNodes() {
        // Returns a copy, so callers can iterate while createSubTree or removeSubTree remove
        // entries from the map.
        return new ArrayList<TreeNodeImpl>(temporaryTreeNodes.values());
    }

    @Override
    public Collection<ProgramNode> getProgramNodesAndCreateSubTree(ContributableProgramNode node) {
        // The sub-tree is attached first so its children appear in the enumeration. For example,
        // children A and B, with C under A, give [A, B, C].
        createSubTree(node);
        List<ProgramNode> programNodes = new ArrayList<ProgramNode>();
        for (Enumeration<?> nodes = node.breadthFirstEnumeration(); nodes.hasMoreElements();) {
            Object each = nodes.nextElement();
            // The node itself is left out; every descendant is cast to ProgramNode, which throws
            // ClassCastException for any that is not one.
            if (each != node) {
                programNodes.add((ProgramNode) each);
            }
        }
        return programNodes;
    }
}
