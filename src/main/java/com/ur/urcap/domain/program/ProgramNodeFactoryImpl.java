/*
 * Creates the program nodes that can be placed in a robot program. Most built-in nodes come either
 * from an injected Provider or from an Impl class that wraps an entity from EntityFactory,
 * together with validation strategy providers, value factories and the IO model. URCap
 * contribution nodes are found in a map keyed by service class, which is built on first use from
 * the program module's contributions. The constructor registers the screwdriving capability only
 * when the generation is G5, and createScrewdrivingNode checks that capability before it delegates
 * to its factory.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.programnodes.MoveNodeNoTemplate;
import com.ur.polyscope.urcaps.programnodes.NamedWaypointNode;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.GenerationProvider;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.io.IOModel;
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
import com.ur.urcap.api.domain.program.nodes.contributable.URCapProgramNode;
import com.ur.urcap.api.domain.system.capability.programnodefactory.ProgramNodeCapability;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.domain.program.configurations.until.validation.UntilNodeValidators;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.program.EntityFactory;
import gui.program.services.ProgramReferenceService;
import gui.program.validation.UntilIONodeValidationStrategyProvider;
import gui.program.validation.ValidationStrategyProviderService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * As a singleton, one instance is shared, so the capability registration in the constructor runs
 * once and the lazily built URCap factory map is reused by every caller.
 */
@Singleton
public class ProgramNodeFactoryImpl implements ProgramNodeFactory, ProgramNodeFactories {

    private final ProgramModule programModule;
    private final ValidationStrategyProviderService validationStrategyProviderService;
    private final ValueFactoryProvider valueFactoryProvider;
    private PalletNodeFactory palletNodeFactory;
    private ScrewdrivingNodeFactory screwDrivingNodeFactory;
    private VariableFactoryImpl variableFactory;
    private Provider<CommentNode> commentNodeProvider;
    private Provider<FolderNode> folderNodeProvider;
    private final IOModel ioModel;
    private final EntityFactory entityFactory;
    private final Provider<MoveNode> moveNodeProvider;
    private final Provider<MoveNodeNoTemplate> moveNodeNoTemplateProvider;
    private final Provider<NamedWaypointNode> namedWaypointNodeProvider;
    private final FeatureService featureService;
    private final ProgramReferenceService programReferenceService;
    private final Provider<UntilNodeValidators> untilNodeValidatorsProvider;
    private final CapabilityManagerEx capabilityManager;
    private final FeatureWrapService featureWrapService;

    /**
     * Maps each URCap service class to its contributed factory. It stays null until the first call
     * to getURCapProgramNodeFactories fills it.
     */
    private HashMap<Class, com.ur.urcap.contribution.program.ProgramNodeFactory> urCapProgramNodeFactories;

    @Inject
    public ProgramNodeFactoryImpl(ProgramModule programModule,
                                  ValidationStrategyProviderService validationStrategyProviderService,
                                  ValueFactoryProvider valueFactoryProvider,
                                  IOModel ioModel,
                                  EntityFactory entityFactory,
                                  PalletNodeFactory palletNodeFactory,
                                  ScrewdrivingNodeFactory screwDrivingNodeFactory,
                                  VariableFactoryImpl variableFactoryImpl,
                                  Provider<CommentNode> commentNodeProvider,
                                  Provider<FolderNode> folderNodeProvider,
                                  Provider<MoveNode> moveNodeProvider,
                                  Provider<MoveNodeNoTemplate> moveNodeNoTemplateProvider,
                                  Provider<NamedWaypointNode> namedWaypointNodeProvider,
                                  FeatureService featureService,
                                  Provider<UntilNodeValidators> untilNodeValidatorsProvider,
                                  ProgramReferenceService programReferenceService,
                                  CapabilityManagerEx capabilityManager,
                                  GenerationProvider generationProvider,
                                  FeatureWrapService featureWrapService) {
        this.programModule = programModule;
        this.validationStrategyProviderService = validationStrategyProviderService;
        this.ioModel = ioModel;
        this.entityFactory = entityFactory;
        this.valueFactoryProvider = valueFactoryProvider;
        this.palletNodeFactory = palletNodeFactory;
        this.screwDrivingNodeFactory = screwDrivingNodeFactory;
        this.variableFactory = variableFactoryImpl;
        this.commentNodeProvider = commentNodeProvider;
        this.folderNodeProvider = folderNodeProvider;
        this.moveNodeProvider = moveNodeProvider;
        this.moveNodeNoTemplateProvider = moveNodeNoTemplateProvider;
        this.namedWaypointNodeProvider = namedWaypointNodeProvider;
        this.featureService = featureService;
        this.untilNodeValidatorsProvider = untilNodeValidatorsProvider;
        this.programReferenceService = programReferenceService;
        this.capabilityManager = capabilityManager;
        this.featureWrapService = featureWrapService;

        // The capability is registered here at construction, and createScrewdrivingNode relies on
        // it, so on any generation other than G5 the later check in that method is made without it
        // registered.
        if (hasScrewDrivingCapability(generationProvider)) {
            capabilityManager.addCapability(ProgramNodeCapability.SCREWDRIVING);
        }
    }

    /**
     * Returns true only when the generation provider reports G5. Any other value, including null,
     * gives false.
     */
    private boolean hasScrewDrivingCapability(GenerationProvider generationProvider) {
        if (generationProvider.get() == GenerationService.Generation.G5) {
            return true;
        }
        return false;
    }

    @Override
    public URCapProgramNode createURCapProgramNode(
            @NotNull Class<? extends URCapProgramNodeService> programNodeServiceClass) {
        // The class must be a subtype of one of the two service interfaces, so a class that
        // extends only URCapProgramNodeService is rejected with IllegalArgumentException. A null
        // argument makes isAssignableFrom throw NullPointerException before this message is built.
        if (!(ProgramNodeService.class.isAssignableFrom(programNodeServiceClass) || SwingProgramNodeService.class.isAssignableFrom(programNodeServiceClass))) {
            throw new IllegalArgumentException("Argument must implement " +
                    ProgramNodeService.class.getSimpleName() + " or " +
                    SwingProgramNodeService.class.getSimpleName());
        }
        URCapProgramNode result = null;
        // The lookup uses the exact class as the key. A subclass of a registered service class
        // does not match, because keys come from getURCapClass of each contributed factory.
        com.ur.urcap.contribution.program.ProgramNodeFactory programNodeFactory = getURCapProgramNodeFactories().get(programNodeServiceClass);
        if (programNodeFactory != null) {
            result = new URCapProgramNodeImpl(programNodeFactory);
        }
        // Null when no contributed factory is registered for the class, so callers must handle a
        // missing node.
        return result;
    }

    @Override
    public MoveNode createMoveNode() {
        // The injection binding of the provider decides how the node is built. This factory adds
        // no setup.
        return moveNodeProvider.get();
    }

    @Override
    public MoveNode createMoveNodeNoTemplate() {
        return moveNodeNoTemplateProvider.get();
    }

    @Override
    public WaypointNode createWaypointNode() {
        // No name is set, unlike the overload below, so the node keeps whatever name the provider
        // gives it.
        return namedWaypointNodeProvider.get();
    }

    @Override
    public WaypointNode createWaypointNode(String suggestedName) {
        NamedWaypointNode namedWaypointNode = namedWaypointNodeProvider.get();
        // The suggested name is passed through unchanged once the provider has built the node.
        namedWaypointNode.setName(suggestedName);
        return namedWaypointNode;
    }

    @Override
    public UntilNode createUntilNode() {
        // The validators are passed as a Provider rather than an instance, so the node obtains
        // them itself. The wait-node strategy provider is cast to
        // UntilIONodeValidationStrategyProvider, which throws ClassCastException if the service
        // returns any other type.
        return new UntilNodeImpl(
                entityFactory.createUntilNode(),
                valueFactoryProvider.getSimpleValueFactory(),
                valueFactoryProvider.getBlendFactory(),
                untilNodeValidatorsProvider,
                (UntilIONodeValidationStrategyProvider) validationStrategyProviderService.getWaitNodeValidationStrategyProvider(),
                ioModel,
                programReferenceService);
    }

    @Override
    public DirectionNode createDirectionNode() {
        // Direction nodes are validated with the waypoint strategy provider, not a
        // direction-specific one, and get the feature services for frame selection.
        return new DirectionNodeImpl(
                entityFactory.createMoveDirectionNode(),
                featureService,
                valueFactoryProvider.getSimpleValueFactory(),
                validationStrategyProviderService.getWaypointNodeValidationStrategyProvider(),
                featureWrapService);
    }

    @Override
    public WaitNode createWaitNode() {
        // The wait and set nodes both receive the shared IO model, so they see the same IO
        // definitions when they validate against their own strategy providers.
        return new WaitNodeImpl(
                entityFactory.createWaitNode(),
                validationStrategyProviderService.getWaitNodeValidationStrategyProvider(),
                valueFactoryProvider.getSimpleValueFactory(),
                ioModel);
    }

    @Override
    public SetNode createSetNode() {
        return new SetNodeImpl(entityFactory.createSetNode(),
                validationStrategyProviderService.getSetNodeValidationStrategyProvider(),
                valueFactoryProvider.getSimpleValueFactory(),
                ioModel);
    }

    @Override
    public PopupNode createPopupNode() {
        // Only the popup entity is wrapped. No validation or value factory is supplied.
        return new PopupNodeImpl(entityFactory.createPopupNode());
    }

    @Override
    public HaltNode createHaltNode() {
        // Built directly, with no backing entity and no dependencies.
        return new HaltNodeImpl();
    }

    @Override
    public CommentNode createCommentNode() {
        return this.commentNodeProvider.get();
    }

    @Override
    public FolderNode createFolderNode() {
        return this.folderNodeProvider.get();
    }

    @Override
    public LoopNode createLoopNode() {
        // The loop node gets the naming service and the variable factory besides its entity and
        // validation provider, so it can create or name the variables it uses.
        return new LoopNodeImpl(entityFactory.createLoopNode(),
                entityFactory.getNamingService(),
                validationStrategyProviderService.getLoopNodeValidationStrategyProvider(),
                variableFactory);
    }

    @Override
    public AssignmentNode createAssignmentNode() {
        // Shares the same variable factory as the loop node, so variables created through either
        // node come from one source.
        return new AssignmentNodeImpl(entityFactory.createAssignmentNode(), variableFactory);
    }

    @Override
    public IfNode createIfNode() {
        // If and else-if nodes each wrap their own entity. The else node below needs none.
        return new IfNodeImpl(entityFactory.createIfNode());
    }

    @Override
    public ElseIfNode createElseIfNode() {
        return new ElseIfNodeImpl(entityFactory.createElseIfNode());
    }

    @Override
    public ElseNode createElseNode() {
        return new ElseNodeImpl();
    }


    @Override
    public CircleMoveNode createCircleMoveNode() {
        // The circle move, seek and else nodes are created with no arguments, unlike the
        // entity-backed nodes.
        return new CircleMoveNodeImpl();
    }

    @Override
    public PalletNode createPalletNode() {
        // Creation is handed fully to the injected pallet factory.
        return palletNodeFactory.createPalletNode();
    }

    @Override
    public SeekNode createSeekNode() {
        return new SeekNodeImpl();
    }

    @Override
    public ForceNode createForceNode() {
        // The force node receives both feature services, as the direction node does, plus its own
        // validation strategy provider.
        return new ForceNodeImpl(
                entityFactory.createForceNode(),
                validationStrategyProviderService.getForceNodeValidationStrategyProvider(),
                featureService,
                valueFactoryProvider.getSimpleValueFactory(),
                featureWrapService);
    }

    @Override
    public ScrewdrivingNode createScrewdrivingNode() {
            // The capability check comes before any node is created, so a failed check stops the
            // call without creating a node.
            this.capabilityManager.assertCapability(ProgramNodeCapability.SCREWDRIVING);
        return screwDrivingNodeFactory.createScrewDrivingNode();
    }

    @Override
    public Map<Class, com.ur.urcap.contribution.program.ProgramNodeFactory> getURCapProgramNodeFactories() {
        // Built once on the first call. Contributions that the program module gains after that
        // point are not added to the map.
        if (urCapProgramNodeFactories == null) {
            urCapProgramNodeFactories = new HashMap<>();
            putAllFactoriesInMap();
        }
        return urCapProgramNodeFactories;
    }

    private void putAllFactoriesInMap() {
        // Iterates every contribution, but only those that are instances of the URCap
        // ProgramNodeFactory type are added. Any other contributable factory is skipped.
        for (ProgramModule.ContributableProgramNodeFactory factory : programModule.getContributions().values()) {
            if (factory instanceof com.ur.urcap.contribution.program.ProgramNodeFactory) {
                com.ur.urcap.contribution.program.ProgramNodeFactory programNodeFactory = (com.ur.urcap.contribution.program.ProgramNodeFactory) factory;
                // If two factories report the same URCap class, the one met later in the iteration
                // of values() replaces the earlier entry.
                urCapProgramNodeFactories.put(programNodeFactory.getProgramNodeServiceAdapter().getURCapClass(),
                        programNodeFactory);
            }
        }
    }
}
