/*
 * Builds direction node configurations that store tool motion parameters without using the error
 * handlers passed with them, so that a node's saved tool values can be read back into a config.
 * setToolMotionParameters hands its arguments to the uncaught-exception aspect.
 * setToolMotionParameters_aroundBody2 hands them to the not-null aspect.
 * setToolMotionParameters_aroundBody0 performs the store. The static initializer must run
 * ajc$preClinit before any call, because every call builds its JoinPoint from
 * setToolMotionParametersJp.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfigBuilder;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.domain.program.configurations.directionnode.ToolMotionParametersImpl;
import com.ur.urcap.domain.program.configurations.directionnode.builder.DirectionNodeConfigBuilderImpl;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DirectionNodeImpl$1 extends DirectionNodeConfigBuilderImpl {
	/**
	 * Static description of the setToolMotionParameters execution, set once by ajc$preClinit and
	 * shared by every instance; each call creates a fresh JoinPoint from it together with that
	 * call's arguments.
	 */
	private static JoinPoint.StaticPart setToolMotionParametersJp;

	/**
	 * Set from the constructor; getConfigFromNode passes the DirectionNodeImpl whose config is
	 * being read, so each builder belongs to one node.
	 */
	final DirectionNodeImpl outer;

	static {
		ajc$preClinit();
	}

	DirectionNodeImpl$1(DirectionNodeImpl outer, WaypointNodeValidationStrategyProvider validationStrategyProvider,
			SimpleValueFactory simpleValueFactory) {
		// Both services go unchanged to the base builder, which keeps every other setter; only
		// setToolMotionParameters is overridden here.
		super(validationStrategyProvider, simpleValueFactory);
		this.outer = outer;
	}

	private static  void ajc$preClinit() {
		Factory factory = new Factory("DirectionNodeImpl.java", DirectionNodeImpl$1.class);
		setToolMotionParametersJp = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"setToolMotionParameters", "com.ur.urcap.domain.program.DirectionNodeImpl$1",
				"com.ur.urcap.api.domain.value.simple.Speed:com.ur.urcap.api.domain.validation.ErrorHandler:com.ur.urcap.api.domain.value.simple.Acceleration:com.ur.urcap.api.domain.validation.ErrorHandler",
				"toolSpeed:toolSpeedErrorHandler:toolAcceleration:toolAccelerationErrorHandler",
				"", "com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfigBuilder"),
				188);
	}

	// Stores the tool motion parameters without running the validation of the base builder
	static final DirectionNodeConfigBuilder setToolMotionParameters_aroundBody0(DirectionNodeImpl$1 ajc$this,
			Speed toolSpeed, ErrorHandler toolSpeedErrorHandler, Acceleration toolAcceleration,
			ErrorHandler toolAccelerationErrorHandler, JoinPoint ajc$thisJoinPoint) {
		// Neither error handler is read, so the null handlers that getConfigFromNode passes are
		// never touched; the new value replaces any tool motion parameters set earlier on this
		// builder.
		ajc$this.toolMotionParameters = new ToolMotionParametersImpl(toolSpeed, toolAcceleration);
		return ajc$this;
	}

	static final DirectionNodeConfigBuilder setToolMotionParameters_aroundBody2(DirectionNodeImpl$1 ajc$this,
			Speed toolSpeed, ErrorHandler toolSpeedErrorHandler, Acceleration toolAcceleration,
			ErrorHandler toolAccelerationErrorHandler, JoinPoint ajc$thisJoinPoint) {
		NotNullArgumentAspect aspectOf = NotNullArgumentAspect.aspectOf();
		// Packs the receiver, all four arguments and the join point into one closure, so the
		// not-null aspect sees the same values that the store will use.
		return (DirectionNodeConfigBuilder) aspectOf.aroundAnnotatedMethod(new DirectionNodeImpl$1$AjcClosure1(new Object[] {
				ajc$this, toolSpeed, toolSpeedErrorHandler, toolAcceleration, toolAccelerationErrorHandler,
				ajc$thisJoinPoint }).linkClosureAndJoinPoint(69648));
	}

	@Override
	public DirectionNodeConfigBuilder setToolMotionParameters(@NotNull Speed toolSpeed, ErrorHandler<Speed> toolSpeedErrorHandler,
			@NotNull Acceleration toolAcceleration, ErrorHandler<Acceleration> toolAccelerationErrorHandler) {
		// Runs through the uncaught-exception aspect, then the not-null argument check
		JoinPoint makeJP = Factory.makeJP(setToolMotionParametersJp, this, this,
				new Object[] { toolSpeed, toolSpeedErrorHandler, toolAcceleration, toolAccelerationErrorHandler });
		UncaughtExceptionAspect aspectOf = UncaughtExceptionAspect.aspectOf();
		return (DirectionNodeConfigBuilder) aspectOf.aroundMethod(new DirectionNodeImpl$1$AjcClosure3(new Object[] { this, toolSpeed, toolSpeedErrorHandler,
				toolAcceleration, toolAccelerationErrorHandler, makeJP }).linkClosureAndJoinPoint(69648));
	}
}
