// Stand-in for the host program (launcher): its start. It starts an OSGi framework (Felix) with the URCap framework
// bundle, registers the host's OSGi services, builds the host's injector from its own bindings and the framework's
// ServicesBinders, lets the framework bind its URCap injector and start the URCaps, and shows one window: Program,
// Installation and Setup tabs, save and load of the installation and the program, the generated script, and the
// restart that starts the framework again. Settings: -Dgeneration=G3|G5, -Drobot.* (see HostServicesBinder).
package com.ur.polyscope.launcher;

import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.RobotState;
import com.ur.move.MoveTab;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.platform.api.PolyScopeInitializationObserverService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.undoredo.UndoRedoStack;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.Settings;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.UIInstallationNode;
import com.ur.view.polyscope.module.UserToCardPanelProvider;
import com.ur.view.polyscope.module.installation.InstallationModule;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.installation.ContributionStateListener;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.program.ContributableProgramNode;
import gui.program.ProgramRootNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.w3c.dom.Document;

public final class Launcher {

    private static boolean started;
    private final File frameworkBundle;
    private Felix felix;
    private JFrame frame;
    private BundleContext context;
    private Builder urcapBuilder;
    private final ProgramRootNode program = new ProgramRootNode();
    private final JTree programTree = new JTree(program.getProgramTreeModel());
    private final JList<UIInstallationNode> installationNodes = new JList<UIInstallationNode>();

    public Launcher(File frameworkBundle) {
        this.frameworkBundle = frameworkBundle;
    }

    public static void main(String[] args) throws Exception {
        new Launcher(args.length > 0 ? new File(args[0]) : findFrameworkBundle()).start();
    }

    /** The framework bundle beside the host jar. */
    private static File findFrameworkBundle() throws Exception {
        File folder = new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        for (File each : folder.listFiles()) {
            if (each.getName().matches("urcap-framework-[0-9.]+(-SNAPSHOT)?\\.jar")) {
                return each;
            }
        }
        throw new IllegalStateException("No framework bundle in " + folder);
    }

    /** Starts the framework and shows the window; returns the URCap injector the framework made. */
    public Builder start() throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, new File("felix-cache").getAbsolutePath());
        if (!started) {
            // A new run starts from fresh storage and installs the URCaps of ~/.urcaps again (the framework's
            // first-run set-up); a restart keeps what is installed.
            config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
            Path link = Paths.get("bundle", "urcaps");
            if (Files.isSymbolicLink(link)) {
                Files.delete(link);
            }
            started = true;
        }
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, SystemPackages.list());
        felix = new Felix(config);
        felix.init();
        context = felix.getBundleContext();
        final GenerationService.Generation generation = setting("generation", "G5", GenerationService.Generation.class);
        context.registerService(GenerationService.class, new GenerationService() {
            @Override
            public GenerationService.Generation getGeneration() {
                return generation;
            }
        }, null);
        felix.start();
        context.installBundle("reference:" + frameworkBundle.toURI()).start();
        new File("bundle").mkdirs();

        program.setUserObject("Robot Program");
        DashBoard.setProgram(program);
        Settings settings = new Settings(Locale.getDefault(), Locale.ENGLISH,
                setting("units", "METRIC", Settings.UnitType.class));
        RobotState robot = new RobotState(true, new Pose6d(0.3, -0.1, 0.4, 0, 3.14, 0), new Pose6d(0, 0, 0.1, 0, 0, 0),
                new JointPositionVector(0, -1.57, 1.57, -1.57, -1.57, 0));
        InjectionFactory.ModuleAggregator host = InjectionFactory.createModuleAggregator(null);
        HostServicesBinder hostServices = new HostServicesBinder(settings, new Runnable() {
            @Override
            public void run() {
                restart();
            }
        }, programTree, installationNodes, robot);
        context.registerService(URCapServicesBinder.class, hostServices.getValueFactories(), null);
        host.add(hostServices);
        List<ServicesBinder> binders = services(ServicesBinder.class.getName());
        for (ServicesBinder each : binders) {
            host.add(each);
        }
        Builder parent = host.createBuilder();
        for (ServicesBinder each : binders) {
            each.load(parent);
        }
        urcapBuilder = this.<BindingModule>services(BindingModule.class.getName()).get(0).bindService(parent);
        InstallationModule installation = this.<InstallationModule>services(InstallationModule.class.getName()).get(0);
        installation.clearData();
        List<PolyScopeInitializationObserverService> observers = services(PolyScopeInitializationObserverService.class.getName());
        for (PolyScopeInitializationObserverService each : observers) {
            each.onInitBegin();
        }
        showWindow(parent, installation, robot);
        URGUI.setInitialized();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable exception) {
                Log.error("Uncaught exception in " + thread.getName(), exception);
            }
        });
        for (PolyScopeInitializationObserverService each : observers) {
            each.onInitFinished();
        }
        return urcapBuilder;
    }

    /** The setting -Dname (the default when not set); a value not allowed ends the program with a message naming the values allowed. */
    static <E extends Enum<E>> E setting(String name, String defaultValue, Class<E> type) {
        String value = System.getProperty(name, defaultValue);
        try {
            return Enum.valueOf(type, value);
        } catch (IllegalArgumentException e) {
            Log.error("Wrong setting -D" + name + "=" + value + ", allowed: " + java.util.Arrays.toString(type.getEnumConstants()));
            System.exit(1);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> services(String type) throws Exception {
        List<T> services = new ArrayList<T>();
        ServiceReference<?>[] references = context.getServiceReferences(type, null);
        for (int i = 0; references != null && i < references.length; i++) {
            services.add((T) context.getService(references[i]));
        }
        return services;
    }

    /** Stops the framework and starts it again, so that added URCaps start. */
    public void restart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    stop();
                    new Launcher(frameworkBundle).start();
                } catch (Exception e) {
                    Log.error("Restart failed", e);
                }
            }
        }, "Restart").start();
    }

    public void stop() throws Exception {
        if (frame != null) {
            frame.dispose();
        }
        felix.stop();
        felix.waitForStop(10000);
    }

    private void showWindow(final Builder parent, final InstallationModule installation, final RobotState robot) throws Exception {
        final List<ProgramModule> programModules = parent.get(ProgramContributionProvider.class).getModules();
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                final JTabbedPane tabs = new JTabbedPane();
                final JTabbedPane setup = setupTab(parent.get(SetupSite.class), robot);
                final FlipManager[] flipManagers = {programTab(programModules, robot), installationTab(installation, robot), null};
                tabs.addTab("Program", flipManagers[0]);
                JSplitPane installationSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(installationNodes), flipManagers[1]);
                installationSplit.setDividerLocation(250);
                tabs.addTab("Installation", installationSplit);
                tabs.addTab("Setup", setup);
                // The screen of the tab the user shows becomes the current one.
                javax.swing.event.ChangeListener showScreen = e -> {
                    FlipManager flipManager = tabs.getSelectedIndex() < 2 ? flipManagers[tabs.getSelectedIndex()] : (FlipManager) setup.getSelectedComponent();
                    flipManager.show((CardPanel) flipManager.getComponent(0));
                };
                tabs.addChangeListener(showScreen);
                setup.addChangeListener(showScreen);
                showScreen.stateChanged(null);
                frame = new JFrame("URCaps");
                frame.setJMenuBar(menu(installation, programModules));
                frame.add(tabs);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setSize(1000, 700);
                frame.setVisible(!java.awt.GraphicsEnvironment.isHeadless());
            }
        });
    }

    private static FlipManager tab(CardPanel card, RobotState robot) {
        FlipManager flipManager = new FlipManager();
        flipManager.addCardPanel(card);
        flipManager.addCardPanel(new MoveTab(robot));
        return flipManager;
    }

    private FlipManager programTab(final List<ProgramModule> modules, RobotState robot) {
        final CardPanel card = new CardPanel();
        card.setLayout(new BorderLayout());
        final JPanel view = new JPanel(new BorderLayout());
        final JButton insert = new JButton("Insert");
        insert.addActionListener(e -> {
            JPopupMenu menu = new JPopupMenu();
            for (ProgramModule module : modules) {
                for (final ProgramModule.ContributableProgramNodeFactory factory : module.getContributions().values()) {
                    if (!factory.isDeprecated() && !factory.isNonUserInsertable()) {
                        JMenuItem item = menu.add(factory.getTitle());
                        item.addActionListener(event -> insertNode(factory.createNode()));
                    }
                }
            }
            menu.show(insert, 0, insert.getHeight());
        });
        programTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            private ContributableProgramNode open;

            @Override
            public void valueChanged(javax.swing.event.TreeSelectionEvent event) {
                if (open != null) {
                    open.getContribution().closeView();
                }
                view.removeAll();
                Object selected = programTree.getLastSelectedPathComponent();
                open = selected instanceof ContributableProgramNode ? (ContributableProgramNode) selected : null;
                if (open != null) {
                    boolean opened = open.getContribution().openView();
                    view.add(opened ? open.getContribution().getView() : open.getContribution().getErrorView());
                }
                view.revalidate();
                view.repaint();
            }
        });
        // A node whose URCap says it is not defined shows in orange; the tree asks again when the node's data changes.
        programTree.setCellRenderer(new javax.swing.tree.DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
                if (value instanceof ContributableProgramNode && ((ContributableProgramNode) value).getContribution().isUndefined()) {
                    setForeground(java.awt.Color.ORANGE.darker());
                }
                return this;
            }
        });
        card.add(insert, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(programTree), view);
        split.setDividerLocation(250);
        card.add(split);
        FlipManager flipManager = tab(card, robot);
        card.enter(null);
        return flipManager;
    }

    private void insertNode(ContributableProgramNode node) {
        if (node == null) {
            return;
        }
        Object selected = programTree.getLastSelectedPathComponent();
        DefaultMutableTreeNode parent = selected instanceof AbstractProgramNode && ((AbstractProgramNode) selected).getAllowsChildren()
                && !((AbstractProgramNode) selected).getState().isChildrenLocked() ? (DefaultMutableTreeNode) selected : program;
        program.getProgramTreeModel().insertNodeInto(node, parent, parent.getChildCount());
        programTree.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
    }

    /** Puts a copy of the selected URCap node, with a copy of its data, after it, unless its parent's children are locked. */
    private void copyNode() {
        Object selected = programTree.getLastSelectedPathComponent();
        if (!(selected instanceof ContributableProgramNode) || ((AbstractProgramNode) ((ContributableProgramNode) selected).getParent()).getState().isChildrenLocked()) {
            return;
        }
        ContributableProgramNode node = (ContributableProgramNode) selected;
        ContributableProgramNode copy = node.clone();
        if (copy != null) {
            program.getProgramTreeModel().insertNodeInto(copy, (DefaultMutableTreeNode) node.getParent(), node.getParent().getIndex(node) + 1);
            programTree.setSelectionPath(new javax.swing.tree.TreePath(copy.getPath()));
        }
    }

    private FlipManager installationTab(InstallationModule installation, RobotState robot) {
        final FlipManager flipManager = new FlipManager();
        final Map<Class<?>, Class<?>> cardTypes = new HashMap<Class<?>, Class<?>>();
        installation.registerCardPanel(flipManager);
        installation.registerUserTypeToCardPanel(new UserToCardPanelProvider() {
            @Override
            public void getUserTypeToCardPanel(Class<?> userType, Class<?> cardPanelType) {
                cardTypes.put(userType, cardPanelType);
            }
        });
        flipManager.addCardPanel(new MoveTab(robot));
        installationNodes.setListData(installation.getUIInstallationNodes().toArray(new UIInstallationNode[0]));
        // The list follows the installation's URCap nodes (a missing URCap removed from it leaves) and marks a node with a warning.
        EventNotificationService.register(this, ContributionStateListener.class, new ContributionStateListener() {
            @Override
            public void preContributionModified() {
            }

            @Override
            public void contributionModified() {
                installationNodes.setListData(installation.getUIInstallationNodes().toArray(new UIInstallationNode[0]));
            }

            @Override
            public void postContributionModified() {
            }
        });
        installationNodes.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                return super.getListCellRendererComponent(list, (((UIInstallationNode) value).hasWarning() ? "\u26a0 " : "") + value, index, selected, focus);
            }
        });
        installationNodes.addListSelectionListener(e -> {
            UIInstallationNode node = installationNodes.getSelectedValue();
            if (e.getValueIsAdjusting() || node == null) {
                return;
            }
            for (Component each : flipManager.getComponents()) {
                if (each.getClass() == cardTypes.get(node.getInstallation().getClass())) {
                    if (CardPanel.getCurrentPanel() != null) {
                        CardPanel.getCurrentPanel().exit();
                    }
                    flipManager.show((CardPanel) each);
                    ((CardPanel) each).enter(node.getInstallation());
                }
            }
        });
        return flipManager;
    }

    private JTabbedPane setupTab(SetupSite setup, RobotState robot) {
        JTabbedPane panels = new JTabbedPane();
        for (ActionPanelDefinition each : setup.getActionPanels()) {
            CardPanel card = (CardPanel) each.getPanel();
            panels.addTab(each.getTitle(), tab(card, robot));
            card.enter(null);
        }
        return panels;
    }

    private JMenuBar menu(final InstallationModule installation, final List<ProgramModule> programModules) {
        JMenu file = new JMenu("File");
        file.add("Save installation").addActionListener(e -> saveAs("installation", writer -> installation.marshal(null, writer)));
        file.add("Load installation").addActionListener(e -> load(reader -> {
            installation.unmarshal(reader);
            installationNodes.setListData(installation.getUIInstallationNodes().toArray(new UIInstallationNode[0]));
        }));
        file.add("Save program").addActionListener(e -> saveAs("program", writer -> programFile(programModules).save(program, writer)));
        file.add("Load program").addActionListener(e -> load(reader -> {
            program.removeAllChildren();
            program.getProgramTreeModel().reload();
            programFile(programModules).load(reader, program);
            programTree.expandRow(0);
        }));
        file.add("Show script").addActionListener(e -> {
            JTextArea script = new JTextArea(script(installation));
            script.setEditable(false);
            JScrollPane pane = new JScrollPane(script);
            pane.setPreferredSize(new java.awt.Dimension(600, 400));
            JOptionPane.showMessageDialog(frame, pane, "Script", JOptionPane.PLAIN_MESSAGE);
        });
        file.add("Restart").addActionListener(e -> restart());
        JMenu edit = new JMenu("Edit");
        edit.add("Copy").addActionListener(e -> copyNode());
        edit.add("Undo").addActionListener(e -> {
            UndoRedoStack.undo();
            showAgain();
        });
        edit.add("Redo").addActionListener(e -> {
            UndoRedoStack.redo();
            showAgain();
        });
        JMenuBar bar = new JMenuBar();
        bar.add(file);
        bar.add(edit);
        return bar;
    }

    /** Opens the selected node's view again, so that it shows the values undo or redo put back. */
    private void showAgain() {
        javax.swing.tree.TreePath selected = programTree.getSelectionPath();
        programTree.clearSelection();
        programTree.setSelectionPath(selected);
    }

    private ProgramFile programFile(List<ProgramModule> modules) {
        return new ProgramFile(urcapBuilder.getExtensions(DataModelWriter.class), urcapBuilder.getExtensions(DataModelReader.class), modules);
    }

    /** The installation's preamble, then the program. */
    public String script(InstallationModule installation) {
        ScriptWriter writer = new ScriptWriter();
        installation.generatePreambleScript(writer, new ScriptGeneratorLookup() {
        });
        writer.appendLine("def program():");
        writeChildren(program, writer);
        writer.appendLine("end");
        return writer.toString();
    }

    private static void writeChildren(final DefaultMutableTreeNode parent, ScriptWriter writer) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
            if (child instanceof ContributableProgramNode) {
                ((ContributableProgramNode) child).getContribution().generateScriptCode(writer, new ChildrenScriptWriter() {
                    @Override
                    public void writeChildren(ScriptWriter childWriter) {
                        Launcher.writeChildren(child, childWriter);
                    }
                });
            } else {
                writer.comment(child.toString());
                writeChildren(child, writer);
            }
        }
    }

    private interface FileAction<T> {
        void run(T argument) throws Exception;
    }

    private void saveAs(String root, FileAction<PersistWriter> write) {
        JFileChooser chooser = new JFileChooser(new File("."));
        if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            try {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                document.appendChild(document.createElement(root));
                write.run(new PersistWriter(document.getDocumentElement()));
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(chooser.getSelectedFile()));
            } catch (Exception e) {
                Log.error("Save failed", e);
                JOptionPane.showMessageDialog(frame, e.toString());
            }
        }
    }

    private void load(FileAction<PersistReader> read) {
        JFileChooser chooser = new JFileChooser(new File("."));
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            try {
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(chooser.getSelectedFile());
                read.run(new PersistReader(document.getDocumentElement()));
            } catch (Exception e) {
                Log.error("Load failed", e);
                JOptionPane.showMessageDialog(frame, e.toString());
            }
        }
    }
}
