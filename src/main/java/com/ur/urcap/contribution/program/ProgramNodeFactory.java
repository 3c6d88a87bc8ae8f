package com.ur.urcap.contribution.program;

import com.ur.bean.InvokeField;
import com.ur.bean.InvokeMethod;
import com.ur.bean.TargetProvider;
import com.ur.lang.StringUtils;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.reference.ReferenceOwner;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.URCapAPIFacade;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.RemoveChildren;
import com.ur.urcap.contribution.SubTreeActions;
import com.ur.urcap.contribution.UIBinder;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.exception.MisbehavingMethods;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.polyscope.program.ProgramPanel;
import gui.program.ContributableProgramNode;
import gui.program.services.ProgramReferenceService;
import gui.tools.LanguagePack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Factory creating the program nodes of a URCap program node service.
 */
public class ProgramNodeFactory implements ProgramModule.ContributableProgramNodeFactory {

    private final Provider<ProgramPanel> programPanelProvider;
    private final ProgramLoadingContext loadingContext;
    private final SubTreeActions programModel;
    private final VariableFactoryImpl variableFactory;
    private final ExceptionHandling exceptionHandling;
    private final TargetProviderImplementation targetProvider;
    private final MisbehavingMethods misbehavingMethods;
    private Provider<UIBinder> uiBinderProvider;
    private ProgramReferenceService programReferenceService;
    private Provider<JComponent> componentProvider;

    private ProgramNodeServiceAdapter programNodeServiceAdapter;
    private String contributionId = "";
    private boolean deprecated;
    private boolean childrenAllowed;
    private boolean placeHolderRequired;
    private boolean methodsBound;
    private String urCapTitle;
    private URCapInformation urCapInformation;

    @Inject
    public ProgramNodeFactory(Provider<ProgramPanel> programPanelProvider,
                              ProgramLoadingContext loadingContext,
                              SubTreeActions programModel,
                              VariableFactoryImpl variableFactory,
                              Provider<UIBinder> uiBinderProvider,
                              ProgramReferenceService programReferenceService,
                              ExceptionHandling exceptionHandling,
                              MisbehavingMethods misbehavingMethods) {
        this.programPanelProvider = programPanelProvider;
        this.loadingContext = loadingContext;
        this.programModel = programModel;
        this.variableFactory = variableFactory;
        this.uiBinderProvider = uiBinderProvider;
        this.programReferenceService = programReferenceService;
        this.exceptionHandling = exceptionHandling;
        targetProvider = new TargetProviderImplementation(programPanelProvider);
        this.misbehavingMethods = misbehavingMethods;
    }

    /**
     * Sets up the factory.
     *
     * @param userProgramNodeFactory The factory from the user.
     * @param urCapInformation       The URCap information object corresponding to the factory.
     */
    public void setUserProgramNodeFactoryAndURCapInformation(ProgramNodeServiceAdapter userProgramNodeFactory,
                                                             URCapInformation urCapInformation) {
        this.urCapInformation = urCapInformation;
        programNodeServiceAdapter = userProgramNodeFactory;
        try {
            // If any of these calls throws, that field and the ones after it keep their previous
            // values.
            contributionId = getBundleQualifiedId(userProgramNodeFactory.getId());
            deprecated = userProgramNodeFactory.isDeprecated();
            childrenAllowed = userProgramNodeFactory.isChildrenAllowed();
            // A placeholder is required exactly when children are allowed.
            placeHolderRequired = childrenAllowed;
        } catch (Exception e) {
            Log.error("Error in URCap Program node", e);
            // Index 1 of the current thread's stack trace is the frame of this method.
            exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1], programNodeServiceAdapter.getURCapClass());
        }
    }

    public ProgramNodeServiceAdapter getProgramNodeServiceAdapter() {
        return programNodeServiceAdapter;
    }

    /**
     * Used by the UI to get information from the manifest file.
     *
     * @param attribute The key used to identify the attribute in question.
     * @return The value of the wanted attribute.
     */
    public String getBundleAttribute(String attribute) {
        return urCapInformation.getBundleAttribute(attribute);
    }

    /**
     * Method that indicates whether the creator is a third party.
     *
     * @return True if this is a third party.
     */
    public boolean isThirdParty() {
        return urCapInformation.isThirdParty();
    }

    /**
     * Prepends the bundle symbolic name to the id if the URCap comes from a third party.
     *
     * @param serviceId A valid ID for a contribution.
     * @return Complete bundle qualified ID.
     */
    private String getBundleQualifiedId(String serviceId) {
        // Without headers the id is returned unqualified, even for a third party.
        if (!urCapInformation.hasHeaders()) { // No headers, nothing to prepend.
            return serviceId;
        }
        if (isThirdParty()) {
            // For example, symbolic name "my.bundle" and id "node" give "my.bundle.node".
            return urCapInformation.getSymbolicName() + "." + serviceId;
        } else {
            return serviceId;
        }
    }

    public String getTitle() {
        // getURCapTitle already handles failures from the adapter; this catch covers anything else
        // and returns an empty title.
        try {
            return getURCapTitle();
        } catch (Exception e) {
            Log.error("Error getting URCap title", e);
            return "";
        }
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    /**
     * Returns the inverse value of {@link ProgramNodeServiceAdapter#isUserInsertable()}.
     */
    public boolean isNonUserInsertable() {
        return !programNodeServiceAdapter.isUserInsertable();
    }

    public boolean isChildrenAllowed() {
        return childrenAllowed;
    }

    public boolean isPlaceHolderRequired() {
        return placeHolderRequired;
    }

    public ContributableProgramNode createNode() {
        TypedProgramNodeModel programNodeModel = new TypedProgramNodeModel();
        // Uses a fresh empty model; whether this counts as loading is decided by the loading
        // context.
        return createNode(programNodeModel);
    }

    @Override
    public ContributableProgramNode createNode(TypedProgramNodeModel model) {
        // Only loading is detected here; cloning callers must use the three-argument overload.
        return createNode(model, loadingContext.isLoading());
    }

    /**
     * Returns the contribution of the node selected in the program tree.
     *
     * @return the contribution of the selected node. May be <code>null</code>.
     */
    public ProgramNodeContribution getSelectedSwingProgramNodeContribution() {
        return this.targetProvider.getTarget();
    }

    /**
     * Method used by the polyscope to create a user programnode.
     *
     * @param model              The model of the node and associated data.
     * @param isCloningOrLoading <code>true</code> if this object is created for cloning or loading.
     * @return The node, capable of understanding references and capable of having children.
     */
    @IgnoreProgramChanges
    public ContributableProgramNode createNode(TypedProgramNodeModel model, boolean isCloningOrLoading) {
        return createNodeBody(this, model, isCloningOrLoading);
    }

    public String getId() {
        return contributionId;
    }

    public String getNodeId() {
        return programNodeServiceAdapter.getId();
    }


    /**
     * Return the ID used to order this factory with respect to other factories.
     *
     * @return a number representing the sort order of this factory.
     */
    public double getSortingId() {
        return programNodeServiceAdapter.getSortingId();
    }

    /**
     * Returns the name of the URCap specified in the bundle.
     *
     * @return the name of the URCap specified in the bundle.
     */
    public String getURCapName() {
        return urCapInformation.getName();
    }

    /**
     * Returns the name of the vendor of this contribution, specified in the bundle.
     *
     * @return the name of the vendor of this contribution, specified in the bundle.
     */
    public String getVendor() {
        return urCapInformation.getVendor();
    }

    /**
     * @return true if the contribution id is not null or whitespace only
     */
    public boolean isValidContribution() {
        return !StringUtils.isNullOrOnlyWhitespace(contributionId);
    }

    /**
     * Getter for the UI component provider.
     *
     * @return The UI component provider.
     */
    public Provider<JComponent> getJComponentProvider() {
        return componentProvider;
    }

    /**
     * Setter for the UI component provider used when binding.
     *
     * @param componentProvider The UI component provider.
     */
    public void setJComponentProvider(Provider<JComponent> componentProvider) {
        this.componentProvider = componentProvider;

    }

    /**
     * Returns the title and id of this factory.
     *
     * @return The title and id text for this factory.
     */
    @Override
    public String toString() {
        // Avoids getTitle when no adapter has been set yet.
        return "Title: " + (programNodeServiceAdapter != null ? getTitle() : "unknown") + "\nid: " + contributionId;
    }

    /**
     * Binds the declared methods of the node contribution type to the UI, invoked on the selected node's contribution.
     *
     * @param nodeContributionType The node contribution type to be bound.
     */
    private void bindMethods(Class nodeContributionType) {
        UIBinder binder = uiBinderProvider.get();
        binder.setExceptionClass(nodeContributionType);
        binder.setComponent(componentProvider.get());
        // Only methods declared by the contribution class itself are bound, not inherited ones.
        for (Method each : nodeContributionType.getDeclaredMethods()) {
            InvokeMethod method = InvokeMethod.createInvokeMethodWithDynamicTarget(targetProvider, each);
            binder.bindMethod(method);
        }
    }

    /**
     * Binds the declared fields of the node contribution to the UI.
     *
     * @param nodeObject The node contribution.
     */
    private void bindNodeObject(ProgramNodeContribution nodeObject) {
        UIBinder binder = uiBinderProvider.get();
        binder.setComponent(componentProvider.get());
        // Only fields declared by the concrete contribution class are bound, not those of its
        // superclasses.
        for (Field each : nodeObject.getClass().getDeclaredFields()) {
            InvokeField field = new InvokeField(nodeObject, each);
            binder.bindField(field);
        }
    }

    // Provides the contribution of the selected program node as target for bound methods.
    private static final class TargetProviderImplementation implements TargetProvider<ProgramNodeContribution> {

        private Provider<ProgramPanel> programPanelProvider;

        public TargetProviderImplementation(Provider<ProgramPanel> programPanelProvider) {
            this.programPanelProvider = programPanelProvider;
        }

        public Class<? extends ProgramNodeContribution> getTargetType() {
            return ProgramNodeContribution.class;
        }

        @Override
        public ProgramNodeContribution getTarget() {
            // The selection is read on every call, so bound methods act on whatever node is
            // selected at invocation time. Any URCap contribution qualifies, not only those
            // created by this factory.
            JTree tree = this.programPanelProvider.get().getTree();
            TreePath tp = tree.getSelectionPath();

            if (tp != null && tp.getLastPathComponent() instanceof ContributableProgramNode) {
                ContributableProgramNode selectedNode = (ContributableProgramNode) tp.getLastPathComponent();
                Contribution contribution = selectedNode.getContribution();

                if (contribution instanceof URCapContribution) {
                    return ((URCapContribution) contribution).getNodeBackend();
                }
            }
            // Null when nothing is selected, the selection is not a contributable node, or its
            // contribution is not a URCapContribution.
            return null;
        }
    }

    /**
     * Service adapters currently creating a node contribution.
     */
    public static final Stack<ProgramNodeServiceAdapter> userProgramNodeFactoriesInUseStack = new Stack<ProgramNodeServiceAdapter>();

    /**
     * @param factory            the factory creating the node
     * @param model              the model
     * @param isCloningOrLoading <code>true</code> if it is called for cloning or loading.
     * @return the ContributableProgramNode, or <code>null</code> if creation failed
     */
    private static final ContributableProgramNode createNodeBody(ProgramNodeFactory factory, TypedProgramNodeModel model,
                                                                 boolean isCloningOrLoading) {
        ContributableProgramNode node = null;
        // While cloning or loading, the adapter wraps a clone of the model, so the user's
        // createNode works on a copy. For a new insertion it writes to the given model directly.
        ProgramDataModelAdapter dataModelAdapter = isCloningOrLoading ? new ProgramDataModelAdapter(model.clone(),
                isCloningOrLoading) : new ProgramDataModelAdapter(model, isCloningOrLoading);
        try {
            // Only a new insertion gets a node before the user's createNode runs; that node
            // carries a placeholder contribution until node.setContribution below replaces it. For
            // cloning or loading the node is only constructed after the contribution exists, so it
            // is still null if creation fails earlier.
            if (!isCloningOrLoading) {
                // Create the node with a placeholder contribution before the real one exists.
                node = factory.createContributableProgramNodeWithPlaceHolder(model, dataModelAdapter);
            }

            // Pushed before and popped in finally, so the stack stays balanced even when the
            // user's createNode throws. A node created from inside another createNode stacks on
            // top, and the top entry is always the adapter currently creating.
            userProgramNodeFactoriesInUseStack.push(factory.programNodeServiceAdapter);
            ProgramNodeContribution programNodeContribution;
            try {
                programNodeContribution = factory.programNodeServiceAdapter.createNode(URCapAPIFacade.getURCapAPI(),
                        dataModelAdapter, isCloningOrLoading);
            } finally {
                userProgramNodeFactoriesInUseStack.pop();
            }
            // Methods are bound once per factory, from the class of the first contribution
            // created. They are invoked through targetProvider, so later contributions are reached
            // via the tree selection rather than by instance.
            if (!factory.methodsBound && factory.programPanelProvider != null) {
                factory.bindMethods(programNodeContribution.getClass());
                factory.methodsBound = true;
            }
            // Fields are bound for every contribution because each InvokeField holds the specific
            // contribution instance.
            factory.bindNodeObject(programNodeContribution);

            Contribution contribution = new URCapContribution(factory, programNodeContribution, model, factory.variableFactory,
                    factory.exceptionHandling, factory.misbehavingMethods);
            if (isCloningOrLoading) {
                node = new ContributableProgramNode(contribution);
            } else {
                node.setContribution(contribution);
                node.setProgramNodeType(contribution);
            }
            if (isCloningOrLoading) {
                // Cloned or loaded nodes have their sub tree removed, while new insertions create
                // it.
                factory.programModel.removeSubTree(node);
                dataModelAdapter.setOptionsSection(model);
                // A clone also arrives with isCloningOrLoading set, but references are only
                // refreshed while a program is actually loading.
                if (factory.loadingContext.isLoading()) {
                    node.referencesChanged();
                }
            } else {
                factory.programModel.createSubTree(node);
            }
            // Links the model to the final node and chains model, adapter and node callbacks. For
            // a new insertion this repeats the wiring done by the placeholder step.
            model.setTarget(node);
            model.setCallback(dataModelAdapter);
            dataModelAdapter.setCallback(node);
        } catch (Exception e) {
            // Clean up the temporary tree nodes and the references of the failed program node.
            factory.removeUnusedReferences();
            // The node may be null here when cloning or loading failed before the node was
            // constructed; the helper then does nothing. The method returns null for any failure.
            factory.removeUnusedVariableReferences(node, model);
            node = null;
            Log.error("Error creating node", e);
            factory.exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1],
                    factory.programNodeServiceAdapter.getURCapClass());
        } finally {
            // Cleared even on failure, so writes after creation are never treated as part of
            // cloning.
            dataModelAdapter.setCloning(false);
        }
        return node;
    }

    /**
     * Removes all children of the temporary {@link TreeNode}s of the program model.
     */
    private void removeUnusedReferences() {
        if (programModel instanceof SubTreeActions) {
            // Iterates over a copy, so changes to the model's temporary node collection during
            // removal cannot disturb the loop.
            List<TreeNode> tmpSubNodes = new ArrayList<TreeNode>(programModel.getTemporaryTreeNodes());
            for (TreeNode t : tmpSubNodes) {
                if (t instanceof RemoveChildren) {
                    ((RemoveChildren) t).removeAllChildren();
                }
            }
        }
    }

    /**
     * Helper method clearing the owned references of the program node and its sub nodes, and replacing the node's
     * contribution with a placeholder.
     *
     * @param node          the node to remove any references from
     * @param model         the model of the node
     */
    private void removeUnusedVariableReferences(ContributableProgramNode node, TypedProgramNodeModel model) {
        if (node != null) {
            // Sub nodes are collected first, and each is then left with no owned references.
            Collection<ProgramNode> programNodes = this.programModel.getProgramNodesAndCreateSubTree(node);
            this.programReferenceService.setOwnedReferences(node, node.getReferenceEntities(new ArrayList<>()));
            for (ProgramNode programNode : programNodes) {
                this.programReferenceService.setOwnedReferences((ReferenceOwner) programNode, Collections.emptyList());
            }
            // Detaches the model so later model changes no longer reach the failed node's adapter.
            model.setCallback(null);
            // The placeholder is installed before the node's own references are cleared to empty.
            node.setContribution(createContributionPlaceholder(new TypedProgramNodeModel()));
            this.programReferenceService.setOwnedReferences(node, Collections.emptyList());
        }
    }

    /**
     * Creates a program node with a placeholder contribution and links it to the model.
     *
     * @param model            The model of the node and associated data.
     * @param dataModelAdapter The adapter holding the data of the model.
     * @return The new node.
     */
    private ContributableProgramNode createContributableProgramNodeWithPlaceHolder(TypedProgramNodeModel model,
                                                                                   ProgramDataModelAdapter dataModelAdapter) {
        // Wires model, adapter and node the same way as the final contribution, so the model is
        // already linked while the user's createNode runs.
        ContributableProgramNode node = new ContributableProgramNode(createContributionPlaceholder(model));
        dataModelAdapter.setCallback(node);
        model.setCallback(dataModelAdapter);
        return node;
    }

    /**
     * Method called to create the place holder for the Contribution.
     *
     * @param programModel The programmodel associated with the place holder.
     * @return The place holder contribution.
     */
    private Contribution createContributionPlaceholder(TypedProgramNodeModel programModel) {
        return new URCapContribution(this, new BackendPlaceHolder(), programModel, this.variableFactory, this.exceptionHandling, this.misbehavingMethods);
    }

    /**
     * Returns the URCap title, fetched from the service adapter the first time it is requested. Falls back to the error
     * text if the title cannot be read.
     *
     * @return the URCap title.
     */
    private String getURCapTitle() {
        // Cached after the first request. On failure the error text is cached as well, so the
        // dialog is shown once and the adapter is not asked again.
        if (urCapTitle == null) {
            try {
                urCapTitle = programNodeServiceAdapter.getTitle();
            } catch (Exception e) {
                Log.error("Error getting URCap title", e);
                exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1], programNodeServiceAdapter.getURCapClass());
                urCapTitle = LanguagePack.getTextResource().Error();
            }
        }
        return urCapTitle;
    }

    /**
     * Backend used until the real node contribution has been created.
     */
    private static class BackendPlaceHolder implements ProgramNodeContribution {

        @Override
        public void openView() {
            // Nothing to do for the placeholder
        }

        @Override
        public void closeView() {
            // Nothing to do for the placeholder
        }

        @Override
        public String getTitle() {
            return "placeHolder";
        }

        @Override
        public boolean isDefined() {
            // Reports the placeholder as not defined.
            return false;
        }

        @Override
        public void generateScript(ScriptWriter writer) {
            // Nothing to do for the placeholder
        }
    }

}
