/*
 * Turns a node that already sits in the host's program tree into the API node of its kind. create
 * tests the node's runtime class against a fixed list and builds a wrapper that takes the node in
 * its constructor, handing it the injected services that kind reads. Kinds not matched there go to
 * createWithoutNode, which builds a wrapper without a node, and withRealNode then attaches the
 * given one. The same injected service instances are passed to all wrappers this factory makes. A
 * node of no listed kind gets a wrapper whose visit does nothing, so visitors pass over it.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.urcaps.programnodes.CommentNodeProxy;
import com.ur.polyscope.urcaps.programnodes.FolderNodeProxy;
import com.ur.polyscope.urcaps.programnodes.MoveNodeProxy;
import com.ur.polyscope.urcaps.programnodes.NamedWaypointNode;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.nodes.ProgramNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.domain.program.configurations.until.validation.UntilNodeValidators;
import com.ur.urcap.domain.variable.VariableFactoryImpl;

import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;
import gui.program.direction.MoveDirectionNode;
import gui.program.nodes.AssignmentNode;
import gui.program.nodes.CircleMoveNode;
import gui.program.nodes.CommentNode;
import gui.program.nodes.ElseIfNode;
import gui.program.nodes.ElseNode;
import gui.program.nodes.FolderNode;
import gui.program.nodes.ForceNode;
import gui.program.nodes.HaltNode;
import gui.program.nodes.IfNode;
import gui.program.nodes.LoopNode;
import gui.program.nodes.MoveNode;
import gui.program.nodes.PalletNode;
import gui.program.nodes.PopupNode;
import gui.program.nodes.ScrewdrivingNode;
import gui.program.nodes.SeekNode;
import gui.program.nodes.SetNode;
import gui.program.nodes.WaitNode;
import gui.program.position.WaypointNode;
import gui.program.services.ProgramReferenceService;
import gui.program.until.UntilNode;
import gui.program.validation.ValidationStrategyProviderService;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Wraps a node of the program tree in the program node of the API of its kind, with the services
 * the kind needs. A kind the API does not have gets a node that no visitor visits.
 */
public class ProgramNodeWrapperFactoryImpl implements ProgramNodeWrapperFactory {

    /**
     * Source of the per-kind validation strategy providers; the until and wait wrappers both take
     * the wait node's provider from it.
     */
    private final ValidationStrategyProviderService validationStrategyProviderService;
    private final ValueFactoryProvider valueFactoryProvider;
    private final IOModel ioModel;
    private final FeatureService featureService;
    private final FeatureWrapService featureWrapService;
    /**
     * Kept as a Provider and passed on as one, so the validators are obtained by whoever calls get
     * on it, not by this factory.
     */
    private final Provider<UntilNodeValidators> untilNodeValidatorsProvider;
    private final ProgramReferenceService programReferenceService;
    private final EntityFactory entityFactory;
    /**
     * Concrete variable factory, passed to the loop and assignment wrappers.
     */
    private final VariableFactoryImpl variableFactory;

    @Inject
    public ProgramNodeWrapperFactoryImpl(ValidationStrategyProviderService validationStrategyProviderService,
                                         ValueFactoryProvider valueFactoryProvider, IOModel ioModel,
                                         FeatureService featureService, FeatureWrapService featureWrapService,
                                         Provider<UntilNodeValidators> untilNodeValidatorsProvider,
                                         ProgramReferenceService programReferenceService, EntityFactory entityFactory,
                                         VariableFactoryImpl variableFactory) {
        this.validationStrategyProviderService = validationStrategyProviderService;
        this.valueFactoryProvider = valueFactoryProvider;
        this.ioModel = ioModel;
        this.featureService = featureService;
        this.featureWrapService = featureWrapService;
        this.untilNodeValidatorsProvider = untilNodeValidatorsProvider;
        this.programReferenceService = programReferenceService;
        this.entityFactory = entityFactory;
        this.variableFactory = variableFactory;
    }

    @Override
    public ProgramNode create(AbstractProgramNode realNode) {
        // Fetched once per call and reused by the until, wait, set and force wrappers built below.
        SimpleValueFactory values = valueFactoryProvider.getSimpleValueFactory();
        // The branches are an if-else chain, so for a node that is an instance of more than one
        // listed class, the first matching test decides its wrapper.
        if (realNode instanceof WaypointNode) {
            return new NamedWaypointNode((WaypointNode) realNode);
        } else if (realNode instanceof MoveNode) {
            return new MoveNodeProxy((MoveNode) realNode);
        } else if (realNode instanceof CommentNode) {
            return new CommentNodeProxy((CommentNode) realNode);
        } else if (realNode instanceof FolderNode) {
            return new FolderNodeProxy((FolderNode) realNode);
        } else if (realNode instanceof UntilNode) {
            // The until wrapper builds its own config factory and converter from the value and
            // blend factories passed here, and re-registers owned references through
            // programReferenceService when its config is set.
            return new UntilNodeImpl((UntilNode) realNode, values, valueFactoryProvider.getBlendFactory(),
                    untilNodeValidatorsProvider, validationStrategyProviderService.getWaitNodeValidationStrategyProvider(),
                    ioModel, programReferenceService);
        } else if (realNode instanceof WaitNode) {
            // The wait and set wrappers keep ioModel and look up the node's IO in it again each
            // time their config is read.
            return new WaitNodeImpl((WaitNode) realNode, validationStrategyProviderService.getWaitNodeValidationStrategyProvider(),
                    values, ioModel);
        } else if (realNode instanceof SetNode) {
            return new SetNodeImpl((SetNode) realNode, validationStrategyProviderService.getSetNodeValidationStrategyProvider(),
                    values, ioModel);
        } else if (realNode instanceof ForceNode) {
            return new ForceNodeImpl((ForceNode) realNode, validationStrategyProviderService.getForceNodeValidationStrategyProvider(),
                    featureService, values, featureWrapService);
        } else if (realNode instanceof PopupNode) {
            return new PopupNodeImpl((PopupNode) realNode);
        } else if (realNode instanceof LoopNode) {
            return new LoopNodeImpl((LoopNode) realNode, entityFactory.getNamingService(),
                    validationStrategyProviderService.getLoopNodeValidationStrategyProvider(), variableFactory);
        } else if (realNode instanceof AssignmentNode) {
            return new AssignmentNodeImpl((AssignmentNode) realNode, variableFactory);
        } else if (realNode instanceof IfNode) {
            return new IfNodeImpl((IfNode) realNode);
        } else if (realNode instanceof ElseIfNode) {
            return new ElseIfNodeImpl((ElseIfNode) realNode);
        } else if (realNode instanceof PalletNode) {
            // The pallet and screwdriving wrappers are nested classes of their URCap factories;
            // built here directly around the existing node, they need no services.
            return new PalletNodeFactory.URCapPalletNodeFactory.PalletNodeImpl((PalletNode) realNode);
        } else if (realNode instanceof ScrewdrivingNode) {
            return new ScrewdrivingNodeFactory.URCapScrewdrivingNodeFactory.ScrewdrivingNodeImpl((ScrewdrivingNode) realNode);
        }
        // Kinds not matched above: the wrapper is made without a node and the given node is
        // attached afterwards. These are the same wrapper classes for which RealNodeFactoryImpl
        // creates a host node on insertion.
        return withRealNode(createWithoutNode(realNode), realNode);
    }

    /**
     * The kinds whose wrapper gets its node on insertion.
     */
    private ProgramNodeImpl createWithoutNode(AbstractProgramNode realNode) {
        // A null factory marks a URCap wrapper whose real node already exists, as
        // URCapProgramNodeImpl documents; withRealNode supplies that node right after.
        if (realNode instanceof ContributableProgramNode) {
            return new URCapProgramNodeImpl(null);
        } else if (realNode instanceof MoveDirectionNode) {
            // The direction wrapper also takes the node in its constructor; withRealNode still
            // sets it afterwards, as for the other kinds built here.
            return new DirectionNodeImpl((MoveDirectionNode) realNode, featureService, valueFactoryProvider.getSimpleValueFactory(),
                    validationStrategyProviderService.getWaypointNodeValidationStrategyProvider(), featureWrapService);
        } else if (realNode instanceof HaltNode) {
            return new HaltNodeImpl();
        } else if (realNode instanceof ElseNode) {
            return new ElseNodeImpl();
        } else if (realNode instanceof CircleMoveNode) {
            return new CircleMoveNodeImpl();
        } else if (realNode instanceof SeekNode) {
            return new SeekNodeImpl();
        }
        // Fallback for any other kind: an anonymous wrapper with an empty doVisit, so a visitor is
        // never called back for this node.
        return new ProgramNodeImpl<AbstractProgramNode>() {
            @Override
            public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
            }
        };
    }

    /**
     * Takes the raw ProgramNodeImpl type so one helper can attach a node to a wrapper of any kind;
     * the raw setRealProgramNode call causes the unchecked warning suppressed here. It returns the
     * same wrapper it was given.
     */
    @SuppressWarnings("unchecked")
    private static ProgramNode withRealNode(ProgramNodeImpl programNode, AbstractProgramNode realNode) {
        programNode.setRealProgramNode(realNode);
        return programNode;
    }
}
