/*
 * Links the DirectionNode API to the MoveDirectionNode program node by turning a
 * DirectionNodeConfig into node settings and back. applyConfig and its three helpers write a
 * config into a node, and getConfigFromNode reads a node into a fresh config through
 * DirectionNodeImpl$1. Two static EnumMaps translate between API axes and node directions. The
 * object keeps a stored config plus a defaultConfig read from the constructor's node. getConfig
 * prefers the attached real node, setConfig stores the config and writes it to that node, and
 * createRealNode writes the stored config into a newly created node.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.IgnoreProgramChanges;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.DirectionNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionAxis;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionAxis.Axis;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeFeature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionVectorExpression;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.ToolMotionParameters;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.domain.expression.ExpressionImpl;
import com.ur.urcap.domain.program.configurations.directionnode.builder.DirectionNodeConfigBuilderImpl;
import com.ur.util.Optional;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.direction.DirectionsLookup.Direction;
import gui.program.direction.MoveDirectionNode;
import gui.program.direction.MoveDirectionNode.ToolMotionParams;
import gui.program.services.geom.GeomFeatureReferenceBase;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.util.EnumMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DirectionNodeImpl extends ProgramNodeImpl<MoveDirectionNode> implements DirectionNode {

	private final FeatureService featureService;
	private FeatureWrapService featureWrapService;
	/**
	 * Maps each of the six API axes to its node direction for writing configs into a node; filled
	 * once in the static initializer.
	 */
	private static EnumMap<Axis, Direction> axisDirectionMapping;
	/**
	 * Read once from the node given to the constructor; getConfig returns it only while no real
	 * node is attached and no config has been stored yet.
	 */
	private final DirectionNodeConfig defaultConfig;
	/**
	 * Last config set through setConfig or read by getConfig; it stays null until one of them
	 * runs, and applyConfig skips a null config.
	 */
	private DirectionNodeConfig config;
	/**
	 * Inverse of axisDirectionMapping, used when a node's selected direction is read back into an
	 * axis; the two maps must stay in step or a round trip changes the direction.
	 */
	private static EnumMap<Direction, Axis> directionAxisMap;
	private final SimpleValueFactory simpleValueFactory;
	private final WaypointNodeValidationStrategyProvider waypointNodeValidationStrategyProvider;
	/**
	 * Join point descriptions built by ajc$preClinit; each public config method makes its
	 * JoinPoint from the matching one.
	 */
	private static JoinPoint.StaticPart createConfigBuilderJp;
	private static JoinPoint.StaticPart getConfigJp;
	private static JoinPoint.StaticPart setConfigJp;
	private static JoinPoint.StaticPart doSetConfigJp;

	static {
		// Runs before the maps are filled so the join point descriptions exist before any method
		// can call Factory.makeJP.
		ajc$preClinit();

		axisDirectionMapping = new EnumMap<Axis, Direction>(Axis.class);
		axisDirectionMapping.put(Axis.X_PLUS, Direction.XPlus);
		axisDirectionMapping.put(Axis.X_MINUS, Direction.XMinus);
		axisDirectionMapping.put(Axis.Y_PLUS, Direction.YPlus);
		axisDirectionMapping.put(Axis.Y_MINUS, Direction.YMinus);
		axisDirectionMapping.put(Axis.Z_PLUS, Direction.ZPlus);
		axisDirectionMapping.put(Axis.Z_MINUS, Direction.ZMinus);

		directionAxisMap = new EnumMap<Direction, Axis>(Direction.class);
		directionAxisMap.put(Direction.XPlus, Axis.X_PLUS);
		directionAxisMap.put(Direction.XMinus, Axis.X_MINUS);
		directionAxisMap.put(Direction.YPlus, Axis.Y_PLUS);
		directionAxisMap.put(Direction.YMinus, Axis.Y_MINUS);
		directionAxisMap.put(Direction.ZPlus, Axis.Z_PLUS);
		directionAxisMap.put(Direction.ZMinus, Axis.Z_MINUS);
	}

	public DirectionNodeImpl(MoveDirectionNode moveDirectionNode, FeatureService featureService, SimpleValueFactory simpleValueFactory, WaypointNodeValidationStrategyProvider validationStrategyProvider, FeatureWrapService featureWrapService) {
		this.featureService = featureService;
		this.simpleValueFactory = simpleValueFactory;
		this.waypointNodeValidationStrategyProvider=validationStrategyProvider;
		this.featureWrapService = featureWrapService;
		// Comes last because getConfigFromNode uses featureWrapService and simpleValueFactory and
		// hands the validation provider to its builder; moved earlier, it would see those fields
		// still null.
		this.defaultConfig = getConfigFromNode(moveDirectionNode);
	}

	@Override
	public MoveDirectionNode createRealNode(RealNodeFactory factory) {
		// config is null if neither setConfig nor getConfig has run; applyConfig then leaves the
		// node as the factory made it, and defaultConfig is not applied here.
		MoveDirectionNode node = (MoveDirectionNode) factory.create(this);
		setRealProgramNode(node);
		applyConfig(config, node);
		return node;
	}

	@Override
	public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
		visitor.visit(this, index, depth);
	}

	@Override
	public DirectionNodeConfigBuilder createConfigBuilder() {
		// The body runs inside the uncaught-exception aspect
		JoinPoint joinPoint = Factory.makeJP(createConfigBuilderJp, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		return (DirectionNodeConfigBuilder) aspect.aroundMethod(new DirectionNodeImpl$AjcClosure1(new Object[] { this,
				joinPoint }).linkClosureAndJoinPoint(69648));
	}

	@Override
	public synchronized DirectionNodeConfig getConfig() {
		JoinPoint joinPoint = Factory.makeJP(getConfigJp, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		return (DirectionNodeConfig) aspect.aroundMethod(new DirectionNodeImpl$AjcClosure3(new Object[] { this,
				joinPoint }).linkClosureAndJoinPoint(69648));
	}

	@ThrowIfNonCompoundProgramChanges
	@Override
	public synchronized DirectionNode setConfig(DirectionNodeConfig config) {
		// Undo/redo aspect first, then the uncaught-exception aspect, then doSetConfig
		JoinPoint joinPoint = Factory.makeJP(setConfigJp, this, this, config);
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		return (DirectionNode) aspect.aroundAnnotatedMethod(new DirectionNodeImpl$AjcClosure7(new Object[] { this,
				config, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	@IgnoreProgramChanges(NonUIThreadOnly = true)
	@CompoundProgramChange
	private DirectionNode doSetConfig(DirectionNodeConfig config) {
		JoinPoint joinPoint = Factory.makeJP(doSetConfigJp, this, this, config);
		ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
		return (DirectionNode) aspect.aroundAnnotatedMethod(new DirectionNodeImpl$AjcClosure9(new Object[] { this,
				config, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	private void applyConfig(DirectionNodeConfig config, MoveDirectionNode node) {
		// Does nothing unless both a node and a config are present; the three steps below each set
		// a separate part of the node, so their order does not matter.
		if (node != null && config != null) {
			applyToolMotionParameters(config, node);
			applyFeature(config, node);
			applyDirectionVector(config, node);
		}
	}

	private void applyToolMotionParameters(DirectionNodeConfig config, MoveDirectionNode node) {
		// Every type other than SHARED_MOTION is treated as ToolMotionParameters and cast.
		if (config.getDirectionMotionParameters().getType() == DirectionMotionParameters.ParameterType.SHARED_MOTION) {
			node.setToolMotionParams(Optional.<ToolMotionParams> empty());
		} else {
			ToolMotionParameters toolMotionParameters = (ToolMotionParameters) config
					.getDirectionMotionParameters();
			// The node holds bare numbers, so speed is taken in m/s and acceleration in m/s²; a
			// config of 0.25 m/s and 1.2 m/s² becomes ToolMotionParams(0.25, 1.2).
			node.setToolMotionParams(Optional.of(new ToolMotionParams(toolMotionParameters
					.getToolSpeed().getAs(Speed.Unit.M_S), toolMotionParameters.getToolAcceleration()
					.getAs(Acceleration.Unit.M_S2))));
		}
	}

	private void applyFeature(DirectionNodeConfig config, MoveDirectionNode node) {
		// SHARED clears the node's feature and FEATURE sets it; any other selection type leaves
		// the node's feature reference as it was.
		if (config.getFeature().getType() == FeatureSelection.SelectionType.SHARED) {
			node.setFeatureReference(Optional.<GeomFeatureReferenceBase> empty());
		} else if (config.getFeature().getType() == FeatureSelection.SelectionType.FEATURE) {
			DirectionNodeFeature directionNodeFeature = (DirectionNodeFeature) config
					.getFeature();
			Feature feature = directionNodeFeature.getFeature();
			
			SpatialFeature spatialFeature = featureWrapService.unwrapFeature(feature);
			
			SpatialFeatureReference featureReference;
			// A variable feature is looked up as a feature variable and any other as a plain
			// feature reference; either result is cast to the reference type the node stores.
			if(feature.isVariable())
				featureReference = featureService.getFeatureVariable(spatialFeature);
			else
				featureReference = featureService.getFeatureReference(spatialFeature);
			
			node.setFeatureReference(Optional.<GeomFeatureReferenceBase> of((GeomFeatureReferenceBase) featureReference));
		}
	}

	private void applyDirectionVector(DirectionNodeConfig config, MoveDirectionNode node) {
		// AXIS sets the selected direction and clears the expression, and the other branch does
		// the reverse, so the node never holds both; for example, Axis.Y_MINUS becomes
		// Direction.YMinus.
		if (config.getDirectionSelection().getType() == DirectionSelection.SelectionType.AXIS) {
			Direction direction = axisDirectionMapping.get(((DirectionAxis) config.getDirectionSelection()).getAxis());
			node.setSelectedDirection(Optional.of(direction));
			node.setExpression(Optional.<ExpressionBranchNode> empty());
		} else {
			// Any selection other than AXIS is cast to DirectionVectorExpression, and its
			// expression is cast to ExpressionImpl to reach the branch node the node stores.
			Expression exp = ((DirectionVectorExpression) config.getDirectionSelection()).getExpression();
			node.setExpression(Optional.of(((ExpressionImpl) exp).getExpressionBranchNode()));
			node.setSelectedDirection(Optional.<Direction> empty());
		}
	}

	private DirectionNodeConfig getConfigFromNode(MoveDirectionNode moveDirectionNode) {
		// DirectionNodeImpl$1 is used so that the tool values already in the node are stored even
		// though no error handlers are given.
		DirectionNodeConfigBuilder builder = new DirectionNodeImpl$1(this, waypointNodeValidationStrategyProvider, simpleValueFactory);
		
		Optional<GeomFeatureReferenceBase> feature = moveDirectionNode.getFeatureReference();
		// A node with no feature reference maps to the shared feature, mirroring applyFeature's
		// SHARED branch.
		if (feature.isPresent()) {
			Feature wrappedFeature = featureWrapService.wrapFeature(feature.get());
			builder.setFeature(wrappedFeature);
		} else {
			builder.setSharedFeature();
		}
		Optional<Direction> selectedDirection = moveDirectionNode.getSelectedDirection();
		// A selected direction wins over an expression; when the node has neither, the builder is
		// given no direction at all.
		if (selectedDirection.isPresent()) {
			builder.setDirection(directionAxisMap.get(selectedDirection.get()));
		} else {
			Optional<ExpressionBranchNode> expression = moveDirectionNode.getExpression();
			if (expression.isPresent()) {
				builder.setDirection(new ExpressionImpl(expression.get()));
			}
		}
		Optional<ToolMotionParams> toolParams = moveDirectionNode.getToolMotionParams();
		if (toolParams.isPresent()) {
			ToolMotionParams tp = toolParams.get();
			// Read back in the same units applyToolMotionParameters writes, so a node holding 0.25
			// and 1.2 yields 0.25 m/s and 1.2 m/s² and a round trip keeps the numbers.
			Speed speed = simpleValueFactory.createSpeed(tp.speed, Speed.Unit.M_S);
			Acceleration acc = simpleValueFactory.createAcceleration(tp.accel, Acceleration.Unit.M_S2);
			builder.setToolMotionParameters(speed, null, acc, null);
		} else {
			builder.setSharedToolMotionParameters();
		}

		return builder.build();
	}

	static final DirectionNodeConfigBuilder createConfigBuilder_aroundBody0(DirectionNodeImpl ajc$this, JoinPoint joinPoint) {
		// Callers get the base builder, not DirectionNodeImpl$1, so their tool motion parameters
		// go through the base class's own setToolMotionParameters.
		return new DirectionNodeConfigBuilderImpl(ajc$this.waypointNodeValidationStrategyProvider, ajc$this.simpleValueFactory);
	}

	static final DirectionNodeConfig getConfig_aroundBody2(DirectionNodeImpl ajc$this, JoinPoint joinPoint) {
		// With a real node attached, the config is rebuilt from it on every call and overwrites
		// the stored one; without one, the stored config is returned, falling back to
		// defaultConfig when nothing has been stored.
		MoveDirectionNode realNode = ajc$this.getRealProgramNode();
		if (realNode != null) {
			ajc$this.config = ajc$this.getConfigFromNode(realNode);
		} else if (ajc$this.config == null) {
			ajc$this.config = ajc$this.defaultConfig;
		}
		return ajc$this.config;
	}

	static final DirectionNode setConfig_aroundBody4(DirectionNodeImpl ajc$this, DirectionNodeConfig config,
			JoinPoint joinPoint) {
		// Last step of the setConfig chain: control enters doSetConfig, which passes through the
		// undo/redo aspect again under its own join point.
		return ajc$this.doSetConfig(config);
	}

	static final DirectionNode setConfig_aroundBody6(DirectionNodeImpl ajc$this, DirectionNodeConfig config,
			JoinPoint joinPoint) {
		// Wraps the remaining steps in the uncaught-exception aspect; the closure carries the same
		// node, config and join point.
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		return (DirectionNode) aspect.aroundMethod(new DirectionNodeImpl$AjcClosure5(new Object[] { ajc$this, config,
				joinPoint }).linkClosureAndJoinPoint(69648));
	}

	static final DirectionNode doSetConfig_aroundBody8(DirectionNodeImpl ajc$this, DirectionNodeConfig config,
			JoinPoint joinPoint) {
		// The config is stored even with no real node attached, in which case applyConfig does
		// nothing and createRealNode applies it later. A null config is stored too, and getConfig
		// without a real node then falls back to defaultConfig.
		ajc$this.config = config;
		MoveDirectionNode realNode = ajc$this.getRealProgramNode();
		ajc$this.applyConfig(config, realNode);
		return ajc$this;
	}

	private static  void ajc$preClinit() {
		Factory factory = new Factory("DirectionNodeImpl.java", DirectionNodeImpl.class);
		// Each description records the modifiers, name, declaring class, parameter types and
		// names, and return type of the method it describes.
		createConfigBuilderJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createConfigBuilder", "com.ur.urcap.domain.program.DirectionNodeImpl", "", "", "", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfigBuilder"), 102);
		getConfigJp = factory.makeSJP("method-execution", factory.makeMethodSig("21", "getConfig", "com.ur.urcap.domain.program.DirectionNodeImpl", "", "", "", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig"), 107);
		setConfigJp = factory.makeSJP("method-execution", factory.makeMethodSig("21", "setConfig", "com.ur.urcap.domain.program.DirectionNodeImpl", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig", "config", "", "com.ur.urcap.api.domain.program.nodes.builtin.DirectionNode"), 119);
		doSetConfigJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doSetConfig", "com.ur.urcap.domain.program.DirectionNodeImpl", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig", "config", "", "com.ur.urcap.api.domain.program.nodes.builtin.DirectionNode"), 125);
	}

}
