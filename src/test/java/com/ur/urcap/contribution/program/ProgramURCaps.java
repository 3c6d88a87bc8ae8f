/*
 * Builds test URCaps and the program-side pieces around them, so tests make program nodes through
 * the framework's own factories. install wraps a TestService in a URCapProgramNode named
 * com.example.<name>, takes its first node factory and keeps it by id. The same object is the
 * URCapProgramProvider behind module() and the SubTreeActions every factory reports to. It also
 * holds the ExceptionHandling proxy, variable factory, program panel and loading flag that the
 * factories share. Tests read the outcome from public lists: the nodes each service made,
 * exception reports, sub-tree requests and registered devices.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.program.nodes.ProgramNode;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ProgramNodeConfiguration;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.variable.Variable;
import com.ur.urcap.api.ui.annotation.ComponentId;
import com.ur.urcap.api.ui.component.TouchEvent;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.PanelCreator;
import com.ur.urcap.contribution.SubTreeActions;
import com.ur.urcap.contribution.UIBinder;
import com.ur.urcap.contribution.UIConverter;
import com.ur.urcap.contribution.ViewAPIProviderImpl;
import com.ur.urcap.domain.undoredomanager.UndoRedoManagerImpl;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.exception.MisbehavingMethods;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.urcap.systemsettings.SystemSettingsImpl;
import com.ur.view.Settings;
import com.ur.view.polyscope.module.programs.ProgramModule;
import com.ur.view.variables.domain.VariableLookupService;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.polyscope.program.ProgramPanel;
import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;
import gui.program.services.ProgramReferenceService;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/** Test URCaps offering program nodes, installed in a test provider; their nodes are made by the framework's factories. */
class ProgramURCaps implements URCapProgramProvider, SubTreeActions {

    /** A registration manager of the test URCaps' devices. */
    interface Gripper extends DeviceRegistrationManager {
        /**
         * In install, each call adds the name to registeredDevices.
         */
        void register(String name);
    }

    /** A node type; its nodes keep a count, shown in their title and script. While configuring, it runs configure. */
    abstract static class TestService implements URCapProgramNodeService {
        final String id;
        final List<Node> nodes = new ArrayList<>();
        /**
         * Does nothing by default; tests set it before install to act during
         * configureContribution.
         */
        Consumer<ProgramNodeConfiguration> configure = configuration -> { };
        /**
         * Kept so a test can call the configuration after configuring has ended.
         */
        ProgramNodeConfiguration configuration;
        /**
         * The defaults describe an ordinary insertable node type that allows children; tests
         * change them before install.
         */
        boolean childrenAllowed = true;
        boolean deprecated;
        boolean userInsertable = true;
        /** Set by each new node in its constructor. */
        Variable variable;

        TestService(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void configureContribution(ProgramNodeConfiguration configuration) {
            // Stored before configure runs, so it is kept even if configure throws.
            this.configuration = configuration;
            configure.accept(configuration);
        }

        @Override
        public boolean isDeprecated() {
            return deprecated;
        }

        @Override
        public boolean isChildrenAllowed() {
            return childrenAllowed;
        }

        @Override
        public boolean isUserInsertable() {
            return userInsertable;
        }

        <T extends Node> T add(T node) {
            // Each new node gets the service's current variable, if set, under "variable", so
            // tests can check that copying and loading drop it.
            if (variable != null) {
                node.model.set("variable", variable);
            }
            // Nodes are kept in creation order; tests pick the original and later copies by index.
            nodes.add(node);
            return node;
        }
    }

    /**
     * Counts view opens and closes and writes "count = N" then its children as script; failScript
     * and changeOnTitle let tests reach the framework's error paths.
     */
    static class Node implements ProgramNodeContribution {
        final DataModel model;
        final CreationContext context;
        int opened;
        int closed;
        boolean failScript;
        boolean changeOnTitle;

        Node(DataModel model, CreationContext context) {
            this.model = model;
            this.context = context;
        }

        @Override
        public void openView() {
            opened++;
        }

        @Override
        public void closeView() {
            closed++;
        }

        @Override
        public String getTitle() {
            // A write while the title is asked; the tests expect the framework to refuse and
            // report it.
            if (changeOnTitle) {
                model.set("count", 9);
            }
            // A missing count reads as 0, so a fresh node's title is "Count 0".
            return "Count " + model.get("count", 0);
        }

        @Override
        public boolean isDefined() {
            return true;
        }

        @Override
        public void generateScript(ScriptWriter writer) {
            if (failScript) {
                throw new IllegalStateException("no script");
            }
            writer.appendLine("count = " + model.get("count", 0));
            // Children follow this node's line, e.g. "count = 0" then "child".
            writer.writeChildren();
        }
    }

    /** An HTML node type whose page has an "Add" button, adding one to the count. */
    static class HtmlURCap extends TestService implements ProgramNodeService {
        HtmlURCap(String id) {
            super(id);
        }

        @Override
        public String getTitle() {
            return "Count";
        }

        @Override
        public InputStream getHTML() {
            // The button's id, add, is the same as the @ComponentId on HtmlNode.add.
            return new ByteArrayInputStream("<html><body><input type=\"button\" id=\"add\" value=\"Add\"></body></html>".getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public ProgramNodeContribution createNode(URCapAPI api, DataModel model, CreationContext context) {
            // Made through add, so the node gets the service's variable and is recorded in nodes.
            return add(new HtmlNode(model, context));
        }
    }

    static class HtmlNode extends Node {
        HtmlNode(DataModel model, CreationContext context) {
            super(model, context);
        }

        @ComponentId("add")
        public void add(TouchEvent event) {
            // Reads count with default 0 and writes it plus one, e.g. 0 becomes 1.
            model.set("count", model.get("count", 0) + 1);
        }
    }

    /** A Swing node type, its own view; it records each time its contribution provider refuses. */
    static class SwingURCap extends TestService implements SwingProgramNodeService, SwingProgramNodeView {
        /**
         * Where provider.get was refused: "buildUI" or "constructor".
         */
        final List<String> refusals = new ArrayList<>();
        /**
         * The provider from the last buildUI call; null until a view is built.
         */
        ContributionProvider<ProgramNodeContribution> provider;
        int views;
        int builds;

        SwingURCap(String id) {
            super(id);
        }

        @Override
        public String getTitle(Locale locale) {
            return "Swing " + locale.getLanguage();
        }

        @Override
        public SwingProgramNodeView createView(ViewAPIProvider apiProvider) {
            // The service is its own view, so this only counts the call.
            views++;
            return this;
        }

        @Override
        public void buildUI(JPanel panel, ContributionProvider<ProgramNodeContribution> provider) {
            builds++;
            this.provider = provider;
            panel.add(new JLabel("swing view"));
            tryProvider("buildUI");
        }

        @Override
        public ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView view, DataModel model,
                CreationContext context) {
            // Tries the provider while the framework is still making the node.
            tryProvider("constructor");
            return add(new Node(model, context));
        }

        void tryProvider(String where) {
            try {
                // Only IllegalStateException counts as a refusal; any other exception propagates.
                provider.get();
            } catch (IllegalStateException e) {
                refusals.add(where);
            }
        }
    }

    /** The exception dialogs and flight reports asked for. */
    final List<String> reports = new ArrayList<>();
    /** The sub-tree actions asked for: "create" or "remove", with the node. */
    final List<String> subTrees = new ArrayList<>();
    /**
     * The node of each sub-tree request, at the same index as in subTrees.
     */
    final List<ContributableProgramNode> subTreeNodes = new ArrayList<>();
    /**
     * Names registered through a Gripper, in order.
     */
    final List<String> registeredDevices = new ArrayList<>();
    /** The program's named entities. */
    final List<NamedEntity> entities = new ArrayList<>();
    /**
     * Variables are looked up among entities, so adding a variable's entity to that list makes it
     * resolve.
     */
    final VariableFactoryImpl variables = new VariableFactoryImpl(new EntityFactory(), new VariableLookupService(entities));
    /**
     * The one panel every factory gets; select changes its tree selection.
     */
    final ProgramPanel panel = new ProgramPanel(new JTree());
    /**
     * Every factory reads this through a supplier, so a test can turn loading on after install.
     */
    boolean loading;
    /**
     * Factories by id, in install order, which getContributableProgramNodeFactories keeps.
     */
    private final Map<String, ProgramModule.ContributableProgramNodeFactory> factories = new LinkedHashMap<>();
    /**
     * Records each exception call as "method: message", e.g.
     * "showURCapExceptionDialogWithoutFlightReport: no script"; calls returning URCapErrorHandler
     * get a new one, calls returning String an empty string, all others null.
     */
    private final ExceptionHandling exceptionHandling = proxy(ExceptionHandling.class, (proxy, method, arguments) -> {
        if (method.getReturnType() == URCapErrorHandler.class) {
            return new URCapErrorHandler();
        }
        reports.add(method.getName() + ": " + ((Throwable) arguments[0]).getMessage());
        return method.getReturnType() == String.class ? "" : null;
    });

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(ProgramURCaps.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Installs the service as URCap com.example.name (vendor Example) and gives its node factory. */
    ProgramNodeFactory install(String name, URCapProgramNodeService service) {
        // English metric settings made per install; the SystemAPI proxy answers every method with
        // them.
        SystemSettingsImpl settings = new SystemSettingsImpl(() -> new LocalizationImpl(new Settings(Locale.ENGLISH, Locale.ENGLISH, Settings.UnitType.METRIC)));
        SystemAPI systemAPI = proxy(SystemAPI.class, (proxy, method, arguments) -> settings);
        // Factories come from newFactory; whatever device manager type is asked for, the answer is
        // a Gripper that adds the name to registeredDevices.
        URCapProgramNode urCap = new URCapProgramNode(this::newFactory,
                (type, serviceClass) -> (Gripper) device -> registeredDevices.add(device), new ProgramDebuggingSupportProviderImpl(),
                exceptionHandling, new UIConverter(), new PanelCreator(), new BundleClassAuthorizerImpl(),
                new ViewAPIProviderImpl(systemAPI, null), new ProgramAPIProviderImpl(systemAPI, null, null));
        Map<String, String> headers = new HashMap<>();
        headers.put("Bundle-SymbolicName", "com.example." + name);
        headers.put("Bundle-Name", name);
        headers.put("Bundle-Vendor", "Example");
        // com.example.<name> is both the id and the symbolic name; with service id count it gives
        // node type id com.example.html.count in the module tests.
        urCap.setId("com.example." + name);
        // An HTML service is set as a program service and any other as a Swing service; a service
        // of neither kind fails the cast.
        if (service instanceof ProgramNodeService) {
            urCap.setProgramService((ProgramNodeService) service);
        } else {
            urCap.setSwingProgramService((SwingProgramNodeService) service);
        }
        urCap.setURCapInformation(new URCapInformation(headers));
        // The first factory is kept by its id, so the module and loading can find it.
        ProgramNodeFactory factory = urCap.getProgramContribution().getProgramNodeFactories().iterator().next();
        factories.put(factory.getId(), factory);
        return factory;
    }

    private ProgramNodeFactory newFactory() {
        // Every factory gets this object's panel, loading flag, sub-tree actions, variables and
        // exception handling.
        return new ProgramNodeFactory(() -> panel, () -> loading, this, variables, () -> new UIBinder(exceptionHandling),
                new ProgramReferenceService(), exceptionHandling, new MisbehavingMethods());
    }

    URCapProgramModule module() {
        URCapProgramModule module = new URCapProgramModule();
        // The module reads node types from this provider, so it offers only what install added.
        module.setURCapProgramProvider(this);
        return module;
    }

    void select(ContributableProgramNode node) {
        // A null node clears the selection.
        panel.getTree().setSelectionPath(node == null ? null : new TreePath(node));
    }

    /** The plug-in makes its changes as the API asks: on the UI thread, inside recordChanges. */
    void change(Runnable changes) throws Exception {
        // A new undo manager per call; invokeAndWait runs the change on the event thread inside
        // recordChanges and returns only when it is done.
        UndoRedoManagerImpl undoRedo = new UndoRedoManagerImpl(exceptionHandling);
        EventQueue.invokeAndWait(() -> undoRedo.recordChanges(changes::run));
    }

    static URCapContribution contribution(ContributableProgramNode node) {
        // The node must come from a URCap factory, or the cast fails.
        return (URCapContribution) node.getContribution();
    }

    @Override
    public List<URCapProgram> getProgramContributions() {
        // No program contributions; node types come only from the installed factories.
        return Collections.emptyList();
    }

    @Override
    public ContributableProgramNode createMissingProgramContribution(TypedProgramNodeModel model, String id) {
        // Used for ids with no factory: the saved model is kept and tied to the new node, which
        // the tests expect to be titled "Missing URCap: <id>".
        Contribution missing = new MissingProgramContribution();
        missing.setId(id);
        missing.setProgramNodeModel(model);
        ContributableProgramNode node = new ContributableProgramNode(missing);
        // Ties the model back to its node, the other half of setProgramNodeModel.
        model.setTarget(node);
        return node;
    }

    @Override
    public ProgramModule.ContributableProgramNodeFactory getContributableProgramNodeFactory(String id) {
        // An unknown id gives null.
        return factories.get(id);
    }

    @Override
    public Collection<ProgramModule.ContributableProgramNodeFactory> getContributableProgramNodeFactories() {
        return factories.values();
    }

    @Override
    public void createSubTree(ContributableProgramNode node) {
        // Records the request and builds no sub-tree.
        subTrees.add("create");
        subTreeNodes.add(node);
    }

    @Override
    public void removeSubTree(ContributableProgramNode node) {
        // Records the request and removes nothing.
        subTrees.add("remove");
        subTreeNodes.add(node);
    }

    @Override
    public Collection<? extends TreeNode> getTemporaryTreeNodes() {
        // No temporary tree nodes.
        return Collections.emptyList();
    }

    @Override
    public Collection<ProgramNode> getProgramNodesAndCreateSubTree(ContributableProgramNode node) {
        // No program nodes, and no sub-tree is made.
        return Collections.emptyList();
    }
}
