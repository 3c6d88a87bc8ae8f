/*
 * Drives the program model and its built-in node factory against a real program root, wired
 * through an injection builder in open. A proxy stands in for a plug-in's contribution. Its
 * sub-tree is built through getRootTreeNode, then the host inserts its node. The tests check tree
 * contents by traversal, the structure rules, waypoint naming, which node kinds each generation
 * offers and how node settings map to API configurations. Tree changes go through onUiThread,
 * which runs them on the event thread inside the undo/redo manager's recordChanges and rethrows
 * whatever fails there on the test thread.
 */
package com.ur.urcap.domain.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.pin.Pin;
import com.ur.polyscope.pin.RobotPins;
import com.ur.polyscope.platform.api.GenerationService.Generation;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.nodes.ProgramNodeType;
import com.ur.polyscope.urcaps.programnodes.CommentNodeProxy;
import com.ur.polyscope.urcaps.programnodes.FolderNodeProxy;
import com.ur.polyscope.urcaps.programnodes.MoveNodeProxy;
import com.ur.polyscope.urcaps.programnodes.ProgramNodeProxy;
import com.ur.polyscope.valueobjects.ValueFactories;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.GenerationProvider;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.nodes.ProgramNodeFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.AssignmentNode;
import com.ur.urcap.api.domain.program.nodes.builtin.CircleMoveNode;
import com.ur.urcap.api.domain.program.nodes.builtin.CommentNode;
import com.ur.urcap.api.domain.program.nodes.builtin.DirectionNode;
import com.ur.urcap.api.domain.program.nodes.builtin.ElseIfNode;
import com.ur.urcap.api.domain.program.nodes.builtin.ElseNode;
import com.ur.urcap.api.domain.program.nodes.builtin.FolderNode;
import com.ur.urcap.api.domain.program.nodes.builtin.ForceNode;
import com.ur.urcap.api.domain.program.nodes.builtin.HaltNode;
import com.ur.urcap.api.domain.program.nodes.builtin.IfNode;
import com.ur.urcap.api.domain.program.nodes.builtin.LoopNode;
import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;
import com.ur.urcap.api.domain.program.nodes.builtin.PalletNode;
import com.ur.urcap.api.domain.program.nodes.builtin.PopupNode;
import com.ur.urcap.api.domain.program.nodes.builtin.ScrewdrivingNode;
import com.ur.urcap.api.domain.program.nodes.builtin.SeekNode;
import com.ur.urcap.api.domain.program.nodes.builtin.SetNode;
import com.ur.urcap.api.domain.program.nodes.builtin.UntilNode;
import com.ur.urcap.api.domain.program.nodes.builtin.WaitNode;
import com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionAxis;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeFeature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.ToolMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.ForceNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.FrameForceNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.NonCompliantLinearAxisLimit;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.DigitalOutput;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.SingleDigitalPulseSetNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.CustomBlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DigitalInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DistanceUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInput;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInputWaitNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.TimeWaitNodeConfig;
import com.ur.urcap.api.domain.program.structure.ProgramNodeNotInSubTreeException;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.program.structure.TreeNode;
import com.ur.urcap.api.domain.program.structure.TreeStructureException;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.SubTreeActions;
import com.ur.urcap.contribution.program.URCapContribution;
import com.ur.urcap.domain.program.configurations.setnode.UnresolvedDigitalOutputImpl;
import com.ur.urcap.domain.program.configurations.waitnode.UnresolvedDigitalInputImpl;
import com.ur.urcap.domain.undoredomanager.UndoRedoManagerImpl;
import com.ur.urcap.installation.io.IOModelImpl;
import com.ur.view.polyscope.module.programs.ProgramModule;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.polyscope.DashBoard;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;
import gui.program.ProgramLoadingContextImpl;
import gui.program.ProgramRootNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

import java.awt.EventQueue;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JTree;

import org.junit.Test;

public class ProgramModelImplTest {
    /**
     * The host program; open makes it the dashboard's current program, and insert appends
     * contribution nodes to it.
     */
    private final ProgramRootNode program = new ProgramRootNode();
    /**
     * Bound in open and handed to each URCapContribution in insert; it answers every call with
     * null.
     */
    private final ExceptionHandling exceptionHandling = proxy(ExceptionHandling.class, (proxy, method, arguments) -> null);
    private final ValueFactories values = new ValueFactories();
    /**
     * Field order matters here: open reads program and exceptionHandling, so both must be set
     * before this line, and factory below needs model.
     */
    private final ProgramModelImpl model = open(Generation.G5);
    private final ProgramNodeFactory factory = model.getProgramNodeFactory();

    @Test
    public void aPlugInBuildsItsSubTreeWhileItsNodeIsCreatedAndChangesItLater() throws Throwable {
        onUiThread(() -> {
            ProgramNodeContribution contribution = contribution();
            TreeNode root = model.getRootTreeNode(contribution);
            TreeNode move = root.addChild(factory.createMoveNodeNoTemplate());
            WaypointNode pick = factory.createWaypointNode("Pick");
            move.addChild(pick);
            TreeNode waitNode = root.addChild(factory.createWaitNode());
            root.insertChildBefore(waitNode, factory.createPopupNode());
            root.insertChildAfter(waitNode, factory.createHaltNode());
            // Building the sub-tree before insertion leaves the host program without children.
            assertEquals(0, program.getChildCount());

            ContributableProgramNode node = insert(contribution);
            assertSame(node, realNode(root.getProgramNode()));
            // Each entry gives the kind, the index among siblings and the depth: the waypoint sits
            // under Move at depth 2, and the popup inserted before Wait pushes Wait to index 2 and
            // Halt to 3.
            assertEquals(Arrays.asList("Move 0 1", "Waypoint 0 2", "Popup 1 1", "Wait 2 1", "Halt 3 1"), visits(root));
            assertTrue(root.removeChild(waitNode));
            // Removing an already removed node reports false instead of throwing, which leaves
            // Move, Popup and Halt.
            assertFalse(root.removeChild(waitNode));
            assertEquals(3, root.getChildren().size());
            // Locating the waypoint created before insertion still yields the same real node.
            assertSame(realNode(pick), realNode(root.locateDescendantTreeNode(pick).getProgramNode()));
            try {
                // A freshly created Halt node was never added, so it is not in this sub-tree.
                root.locateDescendantTreeNode(factory.createHaltNode());
                fail();
            } catch (ProgramNodeNotInSubTreeException expected) {
            }

            root.setChildSequenceLocked(true);
            // Locking the child sequence through the tree node shows up in the host node's state.
            assertTrue(node.getState().isChildrenLocked());
            TreeNode again = model.getRootTreeNode(contribution);
            // A second root tree node for the same contribution traverses to the same sequence.
            assertEquals(visits(root), visits(again));
        });
    }

    @Test
    public void theRulesRefuseWhatDoesNotBelongWhereItIsPutOrTakenFrom() throws Throwable {
        onUiThread(() -> {
            ProgramNodeContribution contribution = contribution();
            insert(contribution);
            TreeNode root = model.getRootTreeNode(contribution);
            ProgramNode wait = factory.createWaitNode();
            TreeNode waitNode = root.addChild(wait);
            // A Popup under a Wait is refused with this message; the other refusals only check
            // that a TreeStructureException is thrown.
            assertEquals("Popup is not allowed here", refused(() -> waitNode.addChild(factory.createPopupNode())));
            // The same wait node cannot be added twice.
            refused(() -> root.addChild(wait));
            // A waypoint, an Until and an Else are each refused as direct children of this root,
            // and so is null.
            refused(() -> root.addChild(factory.createWaypointNode()));
            refused(() -> root.addChild(factory.createUntilNode()));
            refused(() -> root.addChild(factory.createElseNode()));
            refused(() -> root.addChild(null));
            TreeNode ifNode = root.addChild(factory.createIfNode());
            root.addChild(factory.createElseIfNode());
            // Until is accepted under a Direction node, unlike under the root.
            root.addChild(factory.createDirectionNode()).addChild(factory.createUntilNode());
            // Removing the If, which the ElseIf follows, is refused.
            refused(() -> root.removeChild(ifNode));
            // None of the refused calls changed the tree: only the five accepted nodes appear.
            assertEquals(Arrays.asList("Wait 0 1", "If 1 1", "ElseIf 2 1", "Direction 3 1", "Until 0 2"), visits(root));
        });
    }

    @Test
    public void newWaypointsGetUniqueNamesAndGiveThemBackWhenRemoved() throws Throwable {
        onUiThread(() -> {
            ProgramNodeContribution contribution = contribution();
            TreeNode root = model.getRootTreeNode(contribution);
            TreeNode move = root.addChild(factory.createMoveNode());
            // createMoveNode brings one waypoint of its own, so the added waypoints sit at indices
            // 1 and 2.
            move.addChild(factory.createWaypointNode());
            move.addChild(factory.createWaypointNode("Pick"));
            insert(contribution);
            TreeNode other = root.addChild(factory.createMoveNode());
            other.addChild(factory.createWaypointNode());
            // Names count up across the whole program. The template waypoint is Waypoint_1, the
            // added unnamed one is Waypoint_2 and the named one keeps Pick. The second Move, made
            // after insertion, continues with Waypoint_3 and Waypoint_4.
            assertEquals(Arrays.asList("Waypoint_1", "Waypoint_2", "Pick", "Waypoint_3", "Waypoint_4"), Arrays.asList(
                    name(move, 0), name(move, 1), name(move, 2), name(other, 0), name(other, 1)));

            // Removing the first Move frees its names, so the next Move's template waypoint
            // becomes Waypoint_1 again.
            root.removeChild(move);
            TreeNode third = root.addChild(factory.createMoveNode());
            assertEquals("Waypoint_1", name(third, 0));
        });
    }

    private static String name(TreeNode move, int index) {
        // The real node behind a waypoint is a NamedEntity, which carries the generated name.
        return ProgramModelImplTest.<NamedEntity>realNode(move.getChildren().get(index).getProgramNode()).getName();
    }

    /**
     * Returns the TreeStructureException's message; any other exception propagates.
     */
    private static String refused(Action action) throws Exception {
        try {
            action.run();
            // fail throws an AssertionError, which the catch below does not take, so the final
            // return is never reached.
            fail();
        } catch (TreeStructureException expected) {
            return expected.getMessage();
        }
        return null;
    }

    @Test
    public void everyBuiltInNodeIsCreatedAndInsertedAsItsKind() throws Throwable {
        onUiThread(() -> {
            ProgramNodeContribution contribution = contribution();
            TreeNode root = model.getRootTreeNode(contribution);
            // With its template, this Move holds two waypoints: the template one and Pick.
            root.addChild(factory.createMoveNode()).addChild(factory.createWaypointNode("Pick"));
            root.addChild(factory.createDirectionNode()).addChild(factory.createUntilNode());
            for (ProgramNode node : Arrays.asList(factory.createWaitNode(), factory.createSetNode(), factory.createPopupNode(),
                    factory.createHaltNode(), factory.createCommentNode(), factory.createFolderNode(), factory.createLoopNode(),
                    factory.createAssignmentNode(), factory.createIfNode(), factory.createElseIfNode(), factory.createElseNode(),
                    factory.createPalletNode(), factory.createSeekNode(), factory.createForceNode(), factory.createScrewdrivingNode())) {
                // Each of the fifteen nodes is accepted as a direct child of the root and is
                // visited as its own kind.
                root.addChild(node);
            }
            TreeNode circle = root.addChild(factory.createCircleMoveNode());
            circle.addChild(factory.createWaypointNode());
            circle.addChild(factory.createWaypointNode());
            // The Move without a template shows no waypoint children in the traversal.
            root.addChild(factory.createMoveNodeNoTemplate());
            insert(contribution);
            // Indices run from 0 to 18 across the nineteen root children, and CircleMove shows
            // just the two waypoints added to it.
            assertEquals(Arrays.asList("Move 0 1", "Waypoint 0 2", "Waypoint 1 2", "Direction 1 1", "Until 0 2", "Wait 2 1", "Set 3 1",
                    "Popup 4 1", "Halt 5 1", "Comment 6 1", "Folder 7 1", "Loop 8 1", "Assignment 9 1", "If 10 1", "ElseIf 11 1",
                    "Else 12 1", "Pallet 13 1", "Seek 14 1", "Force 15 1", "Screwdriving 16 1", "CircleMove 17 1", "Waypoint 0 2",
                    "Waypoint 1 2", "Move 18 1"), visits(root));
        });
    }

    @Test
    public void onG3NoScrewdrivingOrPalletNodesAreOffered() {
        // In open, G3 binds the default pallet and screwdriving factories, and these refuse both
        // nodes with UnsupportedOperationException.
        ProgramNodeFactory factory = open(Generation.G3).getProgramNodeFactory();
        for (Runnable create : Arrays.<Runnable>asList(factory::createScrewdrivingNode, factory::createPalletNode)) {
            try {
                create.run();
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
    }

    @Test
    public void waitSetAndForceNodesReadTheirSettingsBackAsConfigurations() {
        WaitNode wait = factory.createWaitNode();
        // The real node's fields are changed directly below, and each later getConfig call
        // reflects them.
        gui.program.nodes.WaitNode waitSettings = realNode(wait);
        // A new wait node starts with a time configuration of 1 s.
        assertEquals(1, ((TimeWaitNodeConfig) wait.getConfig()).getTime().getAs(Time.Unit.S), 0);
        waitSettings.type = gui.program.nodes.WaitNode.Type.DIGITAL_INPUT;
        waitSettings.input = new Pin("digital_in[1]", true, false, false);
        assertEquals("digital_in[1]", ((DigitalInput) ((DigitalInputWaitNodeConfig) wait.getConfig()).getInputSelection()).getInput().getName());
        // A tool_in pin comes back as an unresolved input that holds the very same Pin object.
        waitSettings.input = new Pin("tool_in[0]", true, false, true);
        assertSame(waitSettings.input, ((UnresolvedDigitalInputImpl) ((DigitalInputWaitNodeConfig) wait.getConfig()).getInputSelection()).getPinReference());

        SetNode set = factory.createSetNode();
        gui.program.nodes.SetNode setSettings = realNode(set);
        SingleDigitalPulseSetNodeConfig pulse = (SingleDigitalPulseSetNodeConfig) set.getConfig();
        // A new set node is a single pulse of 0.1 s on an unresolved output until an output is
        // set.
        assertTrue(pulse.getOutputSelection() instanceof UnresolvedDigitalOutputImpl);
        assertEquals(0.1, pulse.getPulseTime().getAs(Time.Unit.S), 1e-9);
        setSettings.output = new Pin("digital_out[0]", false, false, false);
        assertEquals("digital_out[0]", ((DigitalOutput) ((SingleDigitalPulseSetNodeConfig) set.getConfig()).getOutputSelection()).getOutput().getName());

        ForceNode force = factory.createForceNode();
        gui.program.nodes.ForceNode forceSettings = realNode(force);
        FrameForceNodeConfig frame = (FrameForceNodeConfig) force.getConfig();
        // Base is the name that open's FeatureService proxy gives the base feature, and the X axis
        // deviation limit starts at 0.1 m.
        assertEquals("Base", frame.getFeature().getName());
        assertEquals(0.1, ((NonCompliantLinearAxisLimit) frame.getLinearAxisSettingsX()).getDeviationLimit().getAs(Length.Unit.M), 1e-9);
        forceSettings.feature = new GeomFeatureReferenceBase(new GeomFeature("Plane"));
        assertEquals("Plane", ((FrameForceNodeConfig) force.getConfig()).getFeature().getName());
        forceSettings.type = gui.program.nodes.ForceNode.Type.SIMPLE;
        assertEquals(ForceNodeConfig.ConfigType.SIMPLE, force.getConfig().getConfigType());
    }

    @Test
    public void untilAndDirectionNodesTakeANewConfigurationAndReadItBack() throws Throwable {
        UntilNode until = factory.createUntilNode();
        UntilNodeConfigFactory configs = until.getConfigFactory();
        // A new until node starts with an expression configuration.
        assertEquals(UntilNodeConfig.ConfigType.EXPRESSION, until.getConfig().getConfigType());
        // 200 mm is read back as 0.2 m and the 10 mm blend radius as 0.01 m; the second argument
        // is left null.
        until.setConfig(configs.createDistanceConfig(values.createLength(200, Length.Unit.MM), null,
                configs.createBlendParameters(values.createBlend(values.createLength(10, Length.Unit.MM)))));
        DistanceUntilNodeConfig distance = (DistanceUntilNodeConfig) until.getConfig();
        assertEquals(0.2, distance.getDistance().getAs(Length.Unit.M), 1e-9);
        assertEquals(0.01, ((CustomBlendParameters) distance.getBlendParameters()).getBlend().getRadiusLength().getAs(Length.Unit.M), 1e-9);
        // Over RobotPins(2, 1, 0, 0, 1), the first digital IO listed is digital_in[0].
        DigitalIO input = new IOModelImpl(new RobotPins(2, 1, 0, 0, 1)).getIOs(DigitalIO.class).iterator().next();
        until.setConfig(configs.createDigitalInputConfig(input, true));
        DigitalInputUntilNodeConfig digital = (DigitalInputUntilNodeConfig) until.getConfig();
        // The input and the value to wait for are read back exactly as given.
        assertEquals(Arrays.asList("digital_in[0]", true), Arrays.asList(digital.getInput().getName(), digital.getValueToProceedUntil()));

        DirectionNode direction = factory.createDirectionNode();
        // Configuring and adding the node run on the UI thread inside recordChanges, like the
        // other tree changes.
        onUiThread(() -> {
            direction.setConfig(direction.createConfigBuilder().setFeature(feature("Plane")).setDirection(DirectionAxis.Axis.Z_MINUS)
                    .setToolMotionParameters(values.createSpeed(0.2, Speed.Unit.M_S), null, values.createAcceleration(1, Acceleration.Unit.M_S2), null).build());
            ProgramNodeContribution contribution = contribution();
            insert(contribution);
            TreeNode root = model.getRootTreeNode(contribution);
            // The node is configured before it is added, and its configuration survives being read
            // back through the tree.
            root.addChild(direction);
            DirectionNodeConfig config = ((DirectionNode) root.getChildren().get(0).getProgramNode()).getConfig();
            assertEquals("Plane", ((DirectionNodeFeature) config.getFeature()).getFeature().getName());
            assertEquals(DirectionAxis.Axis.Z_MINUS, ((DirectionAxis) config.getDirectionSelection()).getAxis());
            // The speed of 0.2 m/s comes back unchanged; the acceleration of 1 m/s² is set but not
            // checked.
            assertEquals(0.2, ((ToolMotionParameters) config.getDirectionMotionParameters()).getToolSpeed().getAs(Speed.Unit.M_S), 1e-9);
        });
    }

    /** The framework's program model and node factory over the open program, bound as the bundle binds them. */
    private ProgramModelImpl open(Generation generation) {
        // The program becomes the dashboard's current program before the model is built.
        DashBoard.setProgram(program);
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator(null);
        aggregator.add(new ServicesBinder() {
            @Override
            public void bind(Binder binder) {
                binder.bindInstance(ControlProgramTreeStructure.class, new ControlProgramTreeStructure(new JTree(program.getProgramTreeModel())));
                // Every call on this ProgramModule proxy answers an empty map.
                binder.bindInstance(ProgramModule.class, proxy(ProgramModule.class, (proxy, method, arguments) -> Collections.emptyMap()));
                binder.bindInstance(GenerationProvider.class, new GenerationProvider(generation));
                // The until test's IOModelImpl uses the same pin counts.
                binder.bindInstance(RobotPins.class, new RobotPins(2, 1, 0, 0, 1));
                // An empty lookup: this model knows no variables or named entities.
                binder.bindInstance(VariableLookupService.class, new VariableLookupService(Collections.emptyList()));
                binder.bindInstance(ExceptionHandling.class, exceptionHandling);
                // getBaseSpatialFeature answers a NamedFeature called Base. Every other call wraps
                // a GeomFeature named after its first argument, which must then be a NamedFeature
                // or the cast fails.
                binder.bindInstance(FeatureService.class, proxy(FeatureService.class, (proxy, method, arguments) -> method.getName().equals("getBaseSpatialFeature")
                        ? new NamedFeature("Base") : new GeomFeatureReferenceBase(new GeomFeature(((NamedFeature) arguments[0]).name))));
                // Unwrapping and wrapping keep only the name: a Feature becomes a NamedFeature,
                // and a GeomFeatureReferenceBase becomes a proxy Feature from feature().
                binder.bindInstance(FeatureWrapService.class, new FeatureWrapService() {
                    @Override
                    public SpatialFeature unwrapFeature(Feature feature) {
                        return new NamedFeature(feature.getName());
                    }

                    @Override
                    public Feature wrapFeature(SpatialFeatureReference reference) {
                        return feature(((GeomFeatureReferenceBase) reference).getFeature().getName());
                    }
                });
                binder.bindClass(ValueFactoryProvider.class, ValueFactories.class);
                binder.bindClass(ProgramLoadingContext.class, ProgramLoadingContextImpl.class);
                binder.bindClass(IOModel.class, IOModelImpl.class);
                binder.bindClass(MoveNode.class, MoveNodeProxy.class);
                binder.bindClass(CommentNode.class, CommentNodeProxy.class);
                binder.bindClass(FolderNode.class, FolderNodeProxy.class);
                // The generation picks the pallet and screwdriving factories: the URCap ones on
                // G5, the default ones otherwise.
                boolean g5 = generation == Generation.G5;
                binder.bindClass(PalletNodeFactory.class, g5 ? PalletNodeFactory.URCapPalletNodeFactory.class : PalletNodeFactory.DefaultPalletNodeFactory.class);
                binder.bindClass(ScrewdrivingNodeFactory.class, g5 ? ScrewdrivingNodeFactory.URCapScrewdrivingNodeFactory.class
                        : ScrewdrivingNodeFactory.DefaultScrewdrivingNodeFactory.class);
                // ProgramModelImpl is bound both as ProgramModel and as SubTreeActions.
                binder.bindClass(ProgramModel.class, ProgramModelImpl.class);
                binder.bindClass(SubTreeActions.class, ProgramModelImpl.class);
                binder.bindClass(ProgramNodeFactory.class, ProgramNodeFactoryImpl.class);
                binder.bindClass(RealNodeFactory.class, RealNodeFactoryImpl.class);
                binder.bindClass(ProgramNodeWrapperFactory.class, ProgramNodeWrapperFactoryImpl.class);
            }

            @Override
            public void load(Builder builder) {
            }
        });
        // The builder returns the ProgramModel binding, cast back to ProgramModelImpl so the tests
        // can reach createSubTree and getProgramNodeFactory.
        return (ProgramModelImpl) aggregator.createBuilder().get(ProgramModel.class);
    }

    /** The node of a plug-in's program node contribution: it takes children and has a title. */
    private static ProgramNodeContribution contribution() {
        // getTitle gives URCap, isChildrenAllowed gives true, any other boolean method gives false
        // and everything else gives null; the proxy also implements ProgramNodeType.
        return proxy(ProgramNodeContribution.class, (proxy, method, arguments) -> method.getName().equals("getTitle") ? "URCap"
                : method.getName().equals("isChildrenAllowed") ? true : method.getReturnType() == boolean.class ? false : null, ProgramNodeType.class);
    }

    /** The host inserts the node of a contribution the plug-in has constructed. */
    private ContributableProgramNode insert(ProgramNodeContribution contribution) {
        // The URCapContribution gets the shared exceptionHandling, and the host node wraps it.
        ContributableProgramNode node = new ContributableProgramNode(new URCapContribution(null, contribution, new TypedProgramNodeModel(), null,
                exceptionHandling, null));
        // After createSubTree and insertion, the tree node from getRootTreeNode resolves to this
        // host node, as the first test checks.
        model.createSubTree(node);
        // Appended as the last child of the program root.
        program.getProgramTreeModel().insertNodeInto(node, program, program.getChildCount());
        return node;
    }

    @SuppressWarnings("unchecked")
    private static <T> T realNode(ProgramNode node) {
        // Throws ClassCastException if the node is not a ProgramNodeProxy; T is unchecked and set
        // by the caller's assignment.
        return ((ProgramNodeProxy<T>) node).getRealProgramNode();
    }

    private static Feature feature(String name) {
        // getName gives the name, isVariable gives false, and any other method gives true.
        return proxy(Feature.class, (proxy, method, arguments) -> method.getName().equals("getName") ? name : !method.getName().equals("isVariable"));
    }

    /** The sub-tree's nodes as visited: kind, index and depth. */
    private static List<String> visits(TreeNode treeNode) {
        Visitor visitor = new Visitor();
        // traverse calls the visitor for the sub-tree's nodes, passing each one's index among its
        // siblings and its depth; the root's children are at depth 1.
        treeNode.traverse(visitor);
        return visitor.visits;
    }

    interface Action {
        void run() throws Exception;
    }

    /** The plug-in changes the program tree on the UI thread, inside recordChanges, which shows what it throws. */
    private static void onUiThread(Action action) throws Throwable {
        // A one-element array lets the lambdas, which may only capture effectively final locals,
        // record the failure.
        Throwable[] thrown = new Throwable[1];
        // Whatever recordChanges reports to this ExceptionHandling is stored as the failure; this
        // is how errors such as failed assertions, which the catch below does not take, reach the
        // test thread.
        UndoRedoManagerImpl undoRedo = new UndoRedoManagerImpl(proxy(ExceptionHandling.class, (proxy, method, arguments) -> thrown[0] = (Throwable) arguments[0]));
        // invokeAndWait blocks until the action has run on the event dispatch thread.
        EventQueue.invokeAndWait(() -> undoRedo.recordChanges(() -> {
            try {
                action.run();
            } catch (Exception e) {
                thrown[0] = e;
            }
        }));
        // Rethrown on the test thread so that JUnit sees the failure.
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler, Class<?>... others) {
        List<Class<?>> types = new ArrayList<>();
        types.add(type);
        Collections.addAll(types, others);
        // The proxy implements type plus any extra interfaces and is loaded through type's class
        // loader.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), types.toArray(new Class<?>[0]), handler));
    }

    /**
     * Stands in for a spatial feature and carries only its name.
     */
    private static class NamedFeature implements BaseSpatialFeature {
        final String name;

        NamedFeature(String name) {
            this.name = name;
        }
    }

    private static class Visitor extends ProgramNodeVisitor {
        final List<String> visits = new ArrayList<>();

        /**
         * Records one visit as kind, index and depth separated by spaces, for example Move 0 1.
         */
        private void add(String kind, int index, int depth) {
            visits.add(kind + " " + index + " " + depth);
        }

        /**
         * One override for each built-in kind the tests visit; kinds without an override here are
         * not recorded.
         */
        @Override public void visit(MoveNode n, int i, int d) { add("Move", i, d); }
        @Override public void visit(WaypointNode n, int i, int d) { add("Waypoint", i, d); }
        @Override public void visit(UntilNode n, int i, int d) { add("Until", i, d); }
        @Override public void visit(DirectionNode n, int i, int d) { add("Direction", i, d); }
        @Override public void visit(WaitNode n, int i, int d) { add("Wait", i, d); }
        @Override public void visit(SetNode n, int i, int d) { add("Set", i, d); }
        @Override public void visit(PopupNode n, int i, int d) { add("Popup", i, d); }
        @Override public void visit(HaltNode n, int i, int d) { add("Halt", i, d); }
        @Override public void visit(CommentNode n, int i, int d) { add("Comment", i, d); }
        @Override public void visit(FolderNode n, int i, int d) { add("Folder", i, d); }
        @Override public void visit(LoopNode n, int i, int d) { add("Loop", i, d); }
        @Override public void visit(AssignmentNode n, int i, int d) { add("Assignment", i, d); }
        @Override public void visit(IfNode n, int i, int d) { add("If", i, d); }
        @Override public void visit(ElseIfNode n, int i, int d) { add("ElseIf", i, d); }
        @Override public void visit(ElseNode n, int i, int d) { add("Else", i, d); }
        @Override public void visit(CircleMoveNode n, int i, int d) { add("CircleMove", i, d); }
        @Override public void visit(PalletNode n, int i, int d) { add("Pallet", i, d); }
        @Override public void visit(SeekNode n, int i, int d) { add("Seek", i, d); }
        @Override public void visit(ForceNode n, int i, int d) { add("Force", i, d); }
        @Override public void visit(ScrewdrivingNode n, int i, int d) { add("Screwdriving", i, d); }
    }
}
