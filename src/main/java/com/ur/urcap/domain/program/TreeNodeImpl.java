/*
 * Presents one node of the program tree through the public TreeNode API, so contributions can add,
 * insert, remove, find and visit child nodes. Each TreeNodeImpl holds a ProgramNode whose real
 * AbstractProgramNode lives in the Swing tree model of the program from DashBoard.getProgram().
 * Every child operation builds a new TreeNodeImpl around the given node, checks the insertion or
 * removal rules, then edits that shared tree model. The factories, rules, naming and reference
 * services and the acceptor pass unchanged from a parent to each child wrapper, so a whole
 * sub-tree shares them. Edits must run on the UI or event thread unless a program is loading or a
 * sub-tree is cloning, and a failed insert drops the child's names and references again.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.NodeTemplate;
import com.ur.polyscope.program.nodes.ProgramNodeTypeImpl;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.urcaps.programnodes.ParentDependentTreeInsertion;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.viewfacade.naming.NamedEntityCollection;
import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.reference.ReferenceOwner;
import com.ur.swing.SwingUtil;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeNotInSubTreeException;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.RemoveChildren;
import com.ur.urcap.contribution.program.ProgramNodeFactory;
import com.ur.urcap.contribution.program.URCapContribution;
import com.ur.urcap.domain.program.visitors.TreeNodeAcceptor;
import com.ur.util.logging.Log;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.polyscope.DashBoard;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;
import gui.program.PlaceholderNode;
import gui.program.ProgramLoadingContextImpl;
import gui.program.ProgramRootNode;
import gui.program.SuppressedNode;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.program.until.UntilNode;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Instances are light views: getChildren builds new wrappers on every call, so two wrappers can
 * stand for one real node, and comparisons go through the real nodes.
 */
public class TreeNodeImpl implements TreeNode, RemoveChildren {

    /**
     * getRealNode casts this to ProgramNodeProxy, so any node wrapped here must be one for the
     * tree operations to work.
     */
    private final ProgramNode programNode;
    private final SubTreeInsertionRules subTreeInsertionRules;
    private final SubTreeRemovalRules subTreeRemovalRules;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    private final ProgramLoadingContext programLoadingContext;
    private final RealNodeFactory realNodeFactory;
    private final NullObjectProgramNodeFactoryImpl nullObjectNodeFactory;
    private final NamingService namingService;
    private final ProgramReferenceService programReferenceService;
    private final ProgramModel model;

    /**
     * Receives the parent real node after every insertion into the tree model.
     */
    private TreeNodeAcceptor programNodeAddedAcceptor;
    private ProgramNodeWrapperFactory programNodeWrapperFactory;

    /**
     * Wraps a node that already exists. A fresh URCapProgramNodeImpl, built with null, is pointed
     * at the given contributable node, so unlike the private constructor no real node is created
     * here.
     */
    public TreeNodeImpl(ContributableProgramNode contributableProgramNode,
                        SubTreeInsertionRules subTreeInsertionRules,
                        SubTreeRemovalRules subTreeRemovalRules,
                        ProgramLoadingContext programLoadingContext,
                        RealNodeFactory realNodeFactory,
                        NullObjectProgramNodeFactoryImpl nullObjectNodeFactory,
                        ProgramNodeWrapperFactory programNodeWrapperFactory,
                        NamingService namingService,
                        ProgramReferenceService programReferenceService,
                        ControlProgramTreeStructure controlProgramTreeStructure,
                        TreeNodeAcceptor programNodeAddedAcceptor,
                        ProgramModel model) {
        this.programLoadingContext = programLoadingContext;
        this.realNodeFactory = realNodeFactory;
        this.nullObjectNodeFactory = nullObjectNodeFactory;
        this.programNodeWrapperFactory = programNodeWrapperFactory;
        this.subTreeInsertionRules = subTreeInsertionRules;
        this.subTreeRemovalRules = subTreeRemovalRules;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.model = model;
        URCapProgramNodeImpl programNode = new URCapProgramNodeImpl(null);
        programNode.setRealProgramNode(contributableProgramNode);
        this.programNode = programNode;
        this.namingService = namingService;
        this.programReferenceService = programReferenceService;
        this.programNodeAddedAcceptor = programNodeAddedAcceptor;
    }

    /**
     * Used for child wrappers. It creates the real node at once, either through a ProgramNodeImpl
     * with the null-object factory while loading or cloning and the real factory otherwise, or by
     * asking a proxy to create it.
     */
    private TreeNodeImpl(ProgramNode programNode, SubTreeInsertionRules subTreeInsertionRules,
                         SubTreeRemovalRules subTreeRemovalRules, ProgramLoadingContext programLoadingContext,
                         RealNodeFactory realNodeFactory, NullObjectProgramNodeFactoryImpl nullObjectNodeFactory,
                         ProgramNodeWrapperFactory programNodeWrapperFactory, NamingService namingService,
                         ControlProgramTreeStructure controlProgramTreeStructure,
                         ProgramReferenceService programReferenceService,
                         TreeNodeAcceptor programNodeAddedAcceptor,
                         ProgramModel model) {
        this.subTreeInsertionRules = subTreeInsertionRules;
        this.subTreeRemovalRules = subTreeRemovalRules;
        this.programNode = programNode;
        this.programLoadingContext = programLoadingContext;
        this.realNodeFactory = realNodeFactory;
        this.nullObjectNodeFactory = nullObjectNodeFactory;
        this.programNodeWrapperFactory = programNodeWrapperFactory;
        this.namingService = namingService;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        this.programNodeAddedAcceptor = programNodeAddedAcceptor;
        this.model = model;
        if (programNode instanceof ProgramNodeImpl) {
            ProgramNodeImpl programNodeImpl = (ProgramNodeImpl)programNode;
            programNodeImpl.createNode(useNullObjectProgramNodeFactory() ? nullObjectNodeFactory : realNodeFactory);
        }
        else if (programNode instanceof ProgramNodeProxy) {
            ProgramNodeProxy proxy = (ProgramNodeProxy)programNode;
            proxy.createRealNode();
        }
        this.programReferenceService = programReferenceService;
    }

    /**
     * True while a program loads or a contributable node clones; in both cases node creation goes
     * to the null-object factory.
     */
    private boolean useNullObjectProgramNodeFactory() {
        return programLoadingContext.isLoading() || ContributableProgramNode.isCloning();
    }

    /**
     * A ClassCastException follows if the wrapped node is not a ProgramNodeProxy or its real node
     * is not an AbstractProgramNode.
     */
    public AbstractProgramNode getRealNode() {
        return (AbstractProgramNode) ((ProgramNodeProxy)getProgramNode()).getRealProgramNode();
    }

    public void setRoot(ContributableProgramNode root) {
        // Setting the current node again changes nothing. Otherwise the new root takes over the
        // old state before the children are moved under it. A child the tree refuses is thrown on,
        // so the caller sees the sub-tree fail.
        if (root == getRealNode()) return;

        root.setState(getRealNode().getState());

        // Children must be read before the swap, because getChildren reads the real node, which
        // after the next line is the new root.
        List<TreeNode> children = getChildren();
        ((URCapProgramNodeImpl) programNode).setRealProgramNode(root);
        try {
            for (TreeNode treeNode : children) {
                addChildToTree((TreeNodeImpl)treeNode);
            }
        } catch (TreeStructureException e) {
            // Wrapped as unchecked because setRoot declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Appends at the end. Checks run in this order: null child, this node in a tree, placeholder
     * preparation. The wrapper built next has already created the child's real node, so any later
     * failure must undo its registrations in the catch.
     */
    @ThrowIfNonCompoundProgramChanges
    @Override
    public TreeNode addChild(ProgramNode programNode) throws TreeStructureException {
        if (programNode == null) {
            throwTreeStructureException("Null child not allowed");
        }
        assertThisNodeInTree();

        preparationIfParentNodeNotYetInTree();

        TreeNodeImpl childTreeNode = new TreeNodeImpl(programNode, subTreeInsertionRules, subTreeRemovalRules,
                programLoadingContext, realNodeFactory, nullObjectNodeFactory, programNodeWrapperFactory,
                namingService, controlProgramTreeStructure, programReferenceService, programNodeAddedAcceptor, model);
        try {
            AbstractProgramNode realNode = getRealNode();
            assertChildNotAlreadyInTree(childTreeNode);
            // An until node or node template with no children is switched to
            // ProgramNodeTypeImpl(true, false) before the rule check. removeChild sets it to
            // (false, false) when the last child leaves.
            if (isNodeTemplateWithoutChildren()) {
                realNode.setProgramNodeType(new ProgramNodeTypeImpl(true, false));
            }

            AbstractProgramNode childRealNode = childTreeNode.getRealNode();
            // The index is the visible count. With only a PlaceholderNode present the rule is
            // checked at 0, while addChildToTree inserts at the raw child count, which is 1.
            int index = getChildrenCount();
            subTreeInsertionRules.canInsertEx(childRealNode, realNode, index);

            addChildToTree(childTreeNode);

            // After the add, an until node with exactly one child gets type (true, true).
            if (isLastChildOfUntilNode()) {
                realNode.setProgramNodeType(new ProgramNodeTypeImpl(true, true));
            }
        }
        catch (TreeStructureException tse) {
            // The child's real node already exists, so its names and references are dropped before
            // the exception is rethrown.
            childTreeNode.unregisterVariables();
            throw tse;
        }
        return childTreeNode;
    }

    /**
     * For a placeholder parent, copies the children-allowed flag of the factory on top of
     * ProgramNodeFactory's in-use stack into the placeholder's own factory. An empty stack leaves
     * the flag as it was.
     */
    private void preparationIfParentNodeNotYetInTree() {
        if (isProgramNodePlaceholder() && !ProgramNodeFactory.userProgramNodeFactoriesInUseStack.empty()) {
            boolean childrenAllowed = ProgramNodeFactory.userProgramNodeFactoriesInUseStack.peek().isChildrenAllowed();
            getPlaceholderContributableProgramNode().setChildrenAllowed(childrenAllowed);
        }
    }

    private PlaceholderContributableProgramNode getPlaceholderContributableProgramNode() {
        URCapProgramNodeImpl urCapProgramNode = (URCapProgramNodeImpl) programNode;
        return (PlaceholderContributableProgramNode) urCapProgramNode.getRealProgramNode();
    }

    /**
     * Only a URCapProgramNodeImpl wrapper can hold a placeholder; any other wrapper gives false,
     * which also guards the casts in getPlaceholderContributableProgramNode.
     */
    private boolean isProgramNodePlaceholder() {
        return programNode instanceof URCapProgramNodeImpl &&
                ((URCapProgramNodeImpl) programNode).getRealProgramNode() instanceof PlaceholderContributableProgramNode;
    }

    /**
     * Unlike addChild, this does not check that this node is in a tree and does not prepare a
     * placeholder. The new node takes the existing child's index, so inserting before the child at
     * 2 puts it at 2 and moves that child to 3.
     */
    @ThrowIfNonCompoundProgramChanges
    @Override
    public TreeNode insertChildBefore(TreeNode existingChildNode, ProgramNode programNode) throws TreeStructureException {
        checkParams(existingChildNode, programNode);

        TreeNodeImpl childTreeNode = new TreeNodeImpl(programNode, subTreeInsertionRules, subTreeRemovalRules,
                programLoadingContext, realNodeFactory, nullObjectNodeFactory, programNodeWrapperFactory,
                namingService, controlProgramTreeStructure, programReferenceService, programNodeAddedAcceptor, model);

        try {
            assertChildNotAlreadyInTree(childTreeNode);
            // Throws if the existing node is not a child of this one.
            int index = getChildIndex((TreeNodeImpl) existingChildNode);
            subTreeInsertionRules.canInsertEx(childTreeNode.getRealNode(), getRealNode(), index);
            insertChildInTree(childTreeNode, index);
        } catch (TreeStructureException tse){
            childTreeNode.unregisterVariables();
            throw tse;
        }

        return childTreeNode;
    }

    @ThrowIfNonCompoundProgramChanges
    @Override
    public TreeNode insertChildAfter(TreeNode existingChildNode, ProgramNode programNode) throws TreeStructureException {
        checkParams(existingChildNode, programNode);
        TreeNodeImpl childTreeNode = new TreeNodeImpl(programNode, subTreeInsertionRules, subTreeRemovalRules,
                programLoadingContext, realNodeFactory, nullObjectNodeFactory, programNodeWrapperFactory,
                namingService, controlProgramTreeStructure, programReferenceService,
                programNodeAddedAcceptor, model);

        try {
            assertChildNotAlreadyInTree(childTreeNode);
            int index = getChildIndex((TreeNodeImpl) existingChildNode);
            AbstractProgramNode realNode = getRealNode();
            AbstractProgramNode childRealNode = childTreeNode.getRealNode();
            subTreeInsertionRules.canInsertEx(childRealNode, realNode, index + 1);
            insertChildInTree(childTreeNode, index + 1);
        } catch (TreeStructureException tse) {
            childTreeNode.unregisterVariables();
            throw tse;
        }

        return childTreeNode;
    }

    /**
     * Collects the named entities in this node's subtree, adds the node itself, and clears their
     * waypoint names and owned references through removeReferences.
     */
    private void unregisterVariables () {
        AbstractProgramNode realNode = getRealNode();
        NamedEntityCollection namedEntityCollection = realNode.getProgramEntitiesInSubtree(new NamedEntityCollection());

        Collection referencesToBeRemoved = namedEntityCollection.getFilteredCollection();
        referencesToBeRemoved.add(realNode);
        removeReferences(referencesToBeRemoved);
    }

    @ThrowIfNonCompoundProgramChanges
    @Override
    public boolean removeChild(TreeNode childNode) throws TreeStructureException {
        if (childNode == null || !isNodeInTree((TreeNodeImpl)childNode) ||
                !SwingUtil.isUiOrEventThread()) {
            return false;
        }
        // An until node about to lose its only child is reset to type (true, false) first, undoing
        // the (true, true) set in addChild.
        if (isLastChildOfUntilNode()) {
            getRealNode().setProgramNodeType(new ProgramNodeTypeImpl(true, false));
        }
        boolean result = removeChildFromProgram(childNode);

        // Once an until node or template has no children left, its type becomes (false, false).
        if (isNodeTemplateWithoutChildren()) {
            getRealNode().setProgramNodeType(new ProgramNodeTypeImpl(false, false));
        }

        return result;
    }

    /**
     * Package-private; rejects a null on either side with a logged TreeStructureException.
     */
    void checkParams(TreeNode existingChildNode, ProgramNode programNode) throws TreeStructureException {
        if (programNode == null || existingChildNode == null) {
            throwTreeStructureException("Null parameters not allowed");
        }
    }

    /**
     * A ProgramModelImpl answers first through its root-subtree check. Otherwise the whole loaded
     * program is searched, and with no program loaded the node counts as absent and this throws.
     */
    private void assertThisNodeInTree() throws TreeStructureException {
        if (model instanceof ProgramModelImpl) {
            ProgramModelImpl modelImpl = (ProgramModelImpl)model;
            if (modelImpl.isInRootNodeSubtree(this)) {
                return;
            }
        }
        if (!isNodeInTree(this)) {
            Log.error("Node not in a tree " + programNode);
            throwTreeStructureException("Parent node not in a tree.");
        }
    }

    /**
     * Rejects a child whose real node is already anywhere in the program, using the localized
     * not-allowed text for "Duplicate".
     */
    private void assertChildNotAlreadyInTree(TreeNodeImpl childProgramNode) throws TreeStructureException {
        if (isNodeInTree(childProgramNode)) {
            throwTreeStructureException(LanguagePack.getTextResource().nodeIsNotAllowedHere("Duplicate"));
        }
    }

    /**
     * Breadth-first walk of the whole program comparing with equals, so the cost grows with
     * program size. With no program loaded every node counts as absent.
     */
    private boolean isNodeInTree(TreeNodeImpl childProgramNode) {
        ProgramRootNode program = DashBoard.getProgram();
        if (program != null) {
            AbstractProgramNode realChildProgramNode = childProgramNode.getRealNode();
            @SuppressWarnings("unchecked")
            Enumeration<AbstractProgramNode> enumeration = program.breadthFirstEnumeration();
            while (enumeration.hasMoreElements()) {
                AbstractProgramNode node = enumeration.nextElement();
                if (node.equals (realChildProgramNode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends at the raw child count, which includes a placeholder child.
     */
    private void addChildToTree(TreeNodeImpl childProgramNode) throws TreeStructureException {
        int position = getRealNode().getChildCount();
        insertChildInTree(childProgramNode, position);
    }

    private void insertChildInTree(TreeNodeImpl childProgramNode, int insertionPoint) throws TreeStructureException {
        // Off the UI thread, edits are allowed only while loading or while the program root clones
        // a sub-tree.
        if (!SwingUtil.isUiOrEventThread() && !programLoadingContext.isLoading() && !ProgramRootNode.isSubTreeCloning()) {
            throwTreeStructureException("Modification of sub tree not allowed outside UI thread");
        }
        AbstractProgramNode parentProgramNode = getRealNode();
        ProgramRootNode program = DashBoard.getProgram();
        // Without a loaded program the tree model is not touched; only the reapply step below can
        // run.
        if (program != null) {
            AbstractProgramNode realChildProgramNode = childProgramNode.getRealNode();
            // Searches the tree this node belongs to, which may be a detached sub-tree rather than
            // the program, and refuses a child already found there.
            if (isNodeInPlaceholder(realChildProgramNode)) {
                throwTreeStructureException("Node already present in tree.");
            }
            program.getProgramTreeModel().insertNodeInto(realChildProgramNode, parentProgramNode, insertionPoint);
            programNodeAddedAcceptor.accept(parentProgramNode);
            // Only nodes attached under the program root are made visible in the tree view,
            // together with every descendant.
            if (realChildProgramNode.getRoot() instanceof ProgramRootNode) {
                controlProgramTreeStructure.makeVisible(realChildProgramNode);
                expandPossibleSubtree(realChildProgramNode);
            }
        }
        // Parent-dependent nodes reapply their configuration once placed, except while loading.
        if(childProgramNode.getProgramNode() instanceof ParentDependentTreeInsertion &&!programLoadingContext.isLoading()){
            ((ParentDependentTreeInsertion)childProgramNode.getProgramNode()).reApplyConfig();
        }
    }

    private boolean isNodeInPlaceholder(AbstractProgramNode node) {
        javax.swing.tree.TreeNode root = getRealNode().getRoot();
        return find(root, node);
    }

    /**
     * Depth-first search of the descendants of parent; parent itself is never compared.
     */
    private boolean find(javax.swing.tree.TreeNode parent, Object nodeToFind) {
        for (Enumeration enumeration = parent.children(); enumeration.hasMoreElements();) {
            javax.swing.tree.TreeNode child = (javax.swing.tree.TreeNode) enumeration.nextElement();
            if (child.equals(nodeToFind)) {
                return true;
            } else if (find(child, nodeToFind)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Breadth-first, so each node is made visible after its parent.
     */
    private void expandPossibleSubtree(AbstractProgramNode realChildProgramNode) {
        @SuppressWarnings("unchecked")
        Enumeration<javax.swing.tree.TreeNode> enumeration = realChildProgramNode.breadthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            controlProgramTreeStructure.makeVisible(enumeration.nextElement());
        }
    }

    /**
     * The tree model gives -1 for a node that is not a child of this one, which throws. With no
     * program loaded it returns 0 without any check.
     */
    private int getChildIndex(TreeNodeImpl childProgramNode) throws TreeStructureException {
        int index = 0;
        AbstractProgramNode parentProgramNode = getRealNode();
        ProgramRootNode program = DashBoard.getProgram();
        if (program != null) {
            AbstractProgramNode realChildProgramNode = childProgramNode.getRealNode();
            index = program.getProgramTreeModel().getIndexOfChild(parentProgramNode, realChildProgramNode);
            if (index == -1) {
                throwTreeStructureException(LanguagePack.getTextResource().noSuchChild(childProgramNode.toString()));
            }
        }
        return index;
    }

    /**
     * Each structural failure in this class is logged here before the exception is thrown.
     */
    private void throwTreeStructureException(String message) throws TreeStructureException {
        Log.error(message);
        throw new TreeStructureException(message);
    }

    /**
     * Entities are collected while the child is still attached. References are cleared only after
     * the removal rules pass and the model removes the node, so a refused removal leaves the
     * registrations in place.
     */
    private boolean removeChildFromProgram(TreeNode childNode) throws TreeStructureException {
        if (childNode == null) {
            return false;
        }
        AbstractProgramNode parent = getRealNode();
        if (parent == null) {
            return false;
        }
        ProgramRootNode program = DashBoard.getProgram();
        if (program == null) {
            return false;
        }
        AbstractProgramNode child = ((TreeNodeImpl) childNode).getRealNode();
        // A set keeps insertion order and drops repeats, since the recursive walk below asks each
        // child for its entities both from its parent and from itself.
        LinkedHashSet toRemove = new LinkedHashSet();
        collectProgramEntitiesInSubtree(child, toRemove);
        try {
            subTreeRemovalRules.canRemoveEx(child);
            program.getProgramTreeModel().removeNodeFromParent(child);
            toRemove.add(child);
            removeReferences(toRemove);
            // An until node without children may no longer hold any
            if (getRealNode() instanceof UntilNode && !getRealNode().children().hasMoreElements()) {
                getRealNode().setAllowsChildren(false);
            }
        } catch (SwingUtil.InvocationWasInterrupted e) {
            // An interrupted invocation gives false only when its cause's cause is an
            // IllegalArgumentException. Any other interruption is thrown on.
            if (e.getCause() != null && e.getCause().getCause() instanceof IllegalArgumentException) {
                return false;
            }
            throw e;
        }
        return true;
    }

    /**
     * Waypoint nodes are deregistered from the naming service, and every ReferenceOwner gets an
     * empty list of owned references. One object can match both checks.
     */
    private void removeReferences(Collection collection) {
        for (Object o : collection) {
            if (o instanceof WaypointNode) {
                NamedEntity namedEntity = (NamedEntity) o;
                namingService.deregisterNamedEntity(namedEntity);
            }
            if (o instanceof ReferenceOwner) {
                ReferenceOwner referenceOwner = (ReferenceOwner) o;
                programReferenceService.setOwnedReferences(referenceOwner, Collections.emptyList());
            }
        }
    }

    /**
     * For a suppressed node, the node it wraps is walked first. Then the node's own entities are
     * added, followed by those of each AbstractProgramNode child and its descendants. Children of
     * other types are skipped.
     */
    private void collectProgramEntitiesInSubtree(AbstractProgramNode programNode, Collection collection) {
        if (programNode instanceof SuppressedNode) {
            collectProgramEntitiesInSubtree(((SuppressedNode) programNode).getSuppressedNode(), collection);
        }
        programNode.getReferenceEntities(collection);
        int count = programNode.getChildCount();
        for (int i = 0; i < count; i++) {
            javax.swing.tree.TreeNode subElement = programNode.getChildAt(i);
            if (subElement instanceof AbstractProgramNode) {
                ((AbstractProgramNode) subElement).getReferenceEntities(collection);
                collectProgramEntitiesInSubtree((AbstractProgramNode) subElement, collection);
            }
        }
    }

    /**
     * Hides a lone placeholder. One child that is a PlaceholderNode reports 0, but a placeholder
     * among several children is still counted.
     */
    public int getChildrenCount() {
        AbstractProgramNode realNode = getRealNode();
        int count = realNode.getChildCount();
        if (count == 1 && realNode.getChildAt(0) instanceof PlaceholderNode) count = 0;
        return count;
    }

    @Override
    public List<TreeNode> getChildren() {
        List<TreeNode> result = new ArrayList<TreeNode>();

        @SuppressWarnings("unchecked")
        Enumeration<AbstractProgramNode> children = getRealNode().children();
        while (children.hasMoreElements()) {
            AbstractProgramNode realChildNode = children.nextElement();
            if (realChildNode instanceof PlaceholderNode) {
                continue;
            }
            ProgramNode childProgramNode = programNodeWrapperFactory.create(realChildNode);

            result.add(new TreeNodeImpl(childProgramNode, subTreeInsertionRules, subTreeRemovalRules,
                    programLoadingContext, realNodeFactory, nullObjectNodeFactory, programNodeWrapperFactory,
                    namingService, controlProgramTreeStructure,  programReferenceService, programNodeAddedAcceptor, model));
        }

        return result;
    }

    @Override
    public ProgramNode getProgramNode() {
        return programNode;
    }

    /**
     * Searches this node and its descendants depth-first in preorder by real-node equality, and
     * throws ProgramNodeNotInSubTreeException when nothing matches.
     */
    public TreeNode locateDescendantTreeNode(@NotNull ProgramNode programNode) {
        TreeNode foundTreeNode = findTreeNodeFor(this, programNode);
        if (foundTreeNode == null) {
            throw new ProgramNodeNotInSubTreeException("TreeNode not found. Program node not in the tree.");
        }
        return foundTreeNode;
    }

    private TreeNode findTreeNodeFor(TreeNode treeNode, ProgramNode programNode) {
        if (isRealNodeEqual(treeNode, programNode)) {
            return treeNode;
        }
        List<TreeNode> children = treeNode.getChildren();
        for (TreeNode child : children) {
            TreeNode collectedTreeNode = findTreeNodeFor(child, programNode);
            if (collectedTreeNode != null) {
                return collectedTreeNode;
            }
        }
        return null;
    }

    /**
     * Matches only when both are proxies and their real nodes are equal, so two separate wrappers
     * of one real node match.
     */
    private boolean isRealNodeEqual(TreeNode treeNode, ProgramNode programNode) {
        ProgramNode treeProgramNode = treeNode.getProgramNode();
        return treeProgramNode instanceof ProgramNodeProxy &&
                programNode instanceof ProgramNodeProxy &&
                ((ProgramNodeProxy)treeProgramNode).getRealProgramNode().equals(((ProgramNodeProxy)programNode).getRealProgramNode());
    }

    @Override
    public synchronized TreeNode setChildSequenceLocked(boolean isChildSequenceLocked) {
        getRealNode().getState().setChildrenLocked(isChildSequenceLocked);
        return this;
    }
    @Override
    public void traverse(ProgramNodeVisitor nodeVisitor) {
        // Starts at depth 1, so this node's direct children are visited at depth 1 and this node
        // itself is not visited.
        traverse(1, nodeVisitor);
    }
    /*
    * Visits all descendants depth-first, passing each node's index among its siblings and its depth.
    * */
    private void traverse(int depth, ProgramNodeVisitor nodeVisitor){
        int index = 0;
        for(TreeNode subNode: getChildren()){
            ((ProgramNodeProxy)subNode.getProgramNode()).doVisit(index++,depth,nodeVisitor);
            ((TreeNodeImpl)subNode).traverse(depth+1,nodeVisitor);
        }
    }

    /**
     * Removes each visible child from the program, then recurses into that child's wrapper, whose
     * real node keeps its own children after being detached. A TreeStructureException for one
     * child is printed, and the loop goes on.
     */
    @Override
    public void removeAllChildren() {
        List<TreeNode> children = getChildren();
        for (TreeNode node : children) {
            try {
                removeChildFromProgram(node);
            } catch (TreeStructureException e) {
                e.printStackTrace();
            }
            TreeNodeImpl subNode = (TreeNodeImpl)node;
            subNode.removeAllChildren();
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean isNodeTemplateWithoutChildren() {
        AbstractProgramNode node = getRealNode();
        boolean isNodeTemplate = node instanceof UntilNode || node instanceof NodeTemplate;
        if (isNodeTemplate) {
            if (getRealNode().getChildCount() == 0) return true;
        }
        return false;
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean isLastChildOfUntilNode() {
        if (getRealNode() instanceof UntilNode) {
            if (getRealNode().getChildCount() == 1) return true;
        }
        return false;
    }

    /**
     * Placeholder contributable node whose factory's children-allowed flag can be changed after
     * construction; preparationIfParentNodeNotYetInTree sets it from the factory currently in use.
     */
    static class PlaceholderContributableProgramNode extends ContributableProgramNode {

        /**
         * Field initializers run after the super call, so this reads the factory from the
         * contribution the constructor has just built.
         */
        private final transient PlaceholderProgramNodeFactory nodeFactory = (PlaceholderProgramNodeFactory) ((URCapContribution)getContribution()).getNodeFactory();

        public PlaceholderContributableProgramNode(ExceptionHandling exceptionHandling) {
            super(new URCapContribution(new PlaceholderProgramNodeFactory(), null, new TypedProgramNodeModel(), null, exceptionHandling, null));
        }

        public void setChildrenAllowed(boolean isChildrenAllowed) {
            this.nodeFactory.setChildrenAllowed(isChildrenAllowed);
        }

        @Override
        public String toString() {
            return "Placeholder";
        }

        private static class PlaceholderProgramNodeFactory extends ProgramNodeFactory {

            /**
             * Stays true until preparationIfParentNodeNotYetInTree overrides it.
             */
            private boolean isChildrenAllowed = true;

            public PlaceholderProgramNodeFactory() {
                super(null, new ProgramLoadingContextImpl(), null, null, null, null, null, null);
            }

            @Override
            public boolean isChildrenAllowed() {
                return isChildrenAllowed;
            }

            public void setChildrenAllowed(boolean childrenAllowed) {
                isChildrenAllowed = childrenAllowed;
            }

        }
    }

}
