/*
 * Collects the three parts of a direction node configuration (tool motion parameters, feature
 * selection and direction) and turns them into a DirectionNodeConfigImpl on build. The constructor
 * sets shared motion, shared feature and the X_PLUS axis, so build works with no setter called.
 * Each setter or copyFrom replaces one or more parts and returns this for chaining. Later calls
 * overwrite earlier ones. setToolMotionParameters alone validates its input: it checks tool speed
 * and acceleration against the validators from the strategy provider before storing them.
 */
package com.ur.urcap.domain.program.configurations.directionnode.builder;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionAxis;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfigBuilder;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.FeatureSelection;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.domain.program.configurations.directionnode.DirectionAxisImpl;
import com.ur.urcap.domain.program.configurations.directionnode.DirectionNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.directionnode.DirectionNodeFeatureImpl;
import com.ur.urcap.domain.program.configurations.directionnode.DirectionVectorExpressionImpl;
import com.ur.urcap.domain.program.configurations.directionnode.SharedDirectionMotionParameters;
import com.ur.urcap.domain.program.configurations.directionnode.SharedFeatureSelectionImpl;
import com.ur.urcap.domain.program.configurations.directionnode.ToolMotionParametersImpl;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

/**
 * Default implementation of {@link DirectionNodeConfigBuilder}
 */
public class DirectionNodeConfigBuilderImpl implements DirectionNodeConfigBuilder {

    /**
     * Either shared parameters or a ToolMotionParametersImpl holding an explicit speed and
     * acceleration; protected so subclasses can read or replace it before build.
     */
    protected DirectionMotionParameters toolMotionParameters;
    protected FeatureSelection feature;
    protected DirectionSelection directionSelection;

    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
    private final SimpleValueFactory simpleValueFactory;

    /**
     * Both dependencies are needed only by setToolMotionParameters, which takes its validators
     * from the provider and builds corrected values with the factory.
     */
    public DirectionNodeConfigBuilderImpl(WaypointNodeValidationStrategyProvider validationStrategyProvider,
                                          SimpleValueFactory simpleValueFactory){
        this.validationStrategyProvider = validationStrategyProvider;
        this.simpleValueFactory = simpleValueFactory;
        this.toolMotionParameters = new SharedDirectionMotionParameters();
        this.feature = new SharedFeatureSelectionImpl();
        this.directionSelection = new DirectionAxisImpl(DirectionAxis.Axis.X_PLUS);
    }

    /**
     * Overwrites all three parts with whatever the given config's getters return, so a later
     * setter changes only the part it targets and keeps the rest.
     */
    public DirectionNodeConfigBuilder copyFrom(DirectionNodeConfig directionNodeConfig) {
        toolMotionParameters = directionNodeConfig.getDirectionMotionParameters();
        feature = directionNodeConfig.getFeature();
        directionSelection = directionNodeConfig.getDirectionSelection();
        return this;
    }

    @Override
    public DirectionNodeConfigBuilder setSharedToolMotionParameters() {
        this.toolMotionParameters = new SharedDirectionMotionParameters();
        return this;
    }

    @Override
    public DirectionNodeConfigBuilder setToolMotionParameters(@NotNull Speed toolSpeed,
                                                              ErrorHandler<Speed> toolSpeedErrorHandler,
                                                              @NotNull Acceleration toolAcceleration,
                                                              ErrorHandler<Acceleration> toolAccelerationErrorHandler) {
        // Each value is converted to m/s and then to text before validation, because the validator
        // works on strings; a 0.25 m/s speed is checked as "0.25".
        AutoCorrectionValidator cartesianSpeedValidator = validationStrategyProvider.getCartesianJointSpeedLimitValidatorEnglishMeterS();
        String toolSpeedText = Double.toString(toolSpeed.getAs(Speed.Unit.M_S));
        if (!cartesianSpeedValidator.isValid(toolSpeedText)) {
            // The validator's nearest valid value, parsed back into m/s, is the suggested
            // correction. For example, if "5.0" is rejected and the nearest valid text is "1.0",
            // the suggestion is 1 m/s.
            Speed safeSetValue = simpleValueFactory.createSpeed(Double.parseDouble(cartesianSpeedValidator.getNearestValidValue(toolSpeedText)), Speed.Unit.M_S);
            // With a handler, its return value is used, so it can keep the original, take the
            // suggestion or choose another value; without a handler the suggestion is applied
            // silently.
            if (toolSpeedErrorHandler != null) {
                toolSpeed = toolSpeedErrorHandler.onError(toolSpeed, safeSetValue, cartesianSpeedValidator.getErrorMessage(toolSpeedText));
            } else {
                toolSpeed = safeSetValue;
            }
        }

        // Acceleration follows the same steps as speed, in m/s², with its own validator and
        // handler, so a speed error and an acceleration error are handled independently.
        AutoCorrectionValidator cartesianAccelerationValidator = validationStrategyProvider.getCartesianJointAccelerationLimitValidatorEnglishInMeterS2();
        String toolAccelerationText = Double.toString(toolAcceleration.getAs(Acceleration.Unit.M_S2));
        if (!cartesianAccelerationValidator.isValid(toolAccelerationText)) {
            Acceleration safeSetValue = simpleValueFactory.createAcceleration(Double.parseDouble(cartesianAccelerationValidator.getNearestValidValue(toolAccelerationText)), Acceleration.Unit.M_S2);
            if (toolAccelerationErrorHandler != null) {
                toolAcceleration = toolAccelerationErrorHandler.onError(toolAcceleration, safeSetValue, cartesianAccelerationValidator.getErrorMessage(toolAccelerationText));
            } else {
                toolAcceleration = safeSetValue;
            }
        }

        // The stored values are the inputs, or whatever correction or handler result replaced
        // them; the parameters are no longer shared after this call.
        toolMotionParameters = new ToolMotionParametersImpl(toolSpeed, toolAcceleration);
        return this;
    }

    @Override
    public DirectionNodeConfigBuilder setFeature(@NotNull Feature feature) {
        // Wraps the given feature so the node uses that specific feature rather than the shared
        // one.
        this.feature = new DirectionNodeFeatureImpl(feature);
        return this;
    }

    @Override
    public DirectionNodeConfigBuilder setSharedFeature() {
        this.feature = new SharedFeatureSelectionImpl();
        return this;
    }

    @Override
    public DirectionNodeConfigBuilder setDirection(@NotNull Expression expression) {
        // An expression-based direction replaces any axis set earlier, and an axis replaces an
        // expression; only the last setDirection call counts.
        this.directionSelection = new DirectionVectorExpressionImpl(expression);
        return this;
    }

    @Override
    public DirectionNodeConfigBuilder setDirection(@NotNull DirectionAxis.Axis axis) {
        this.directionSelection = new DirectionAxisImpl(axis);
        return this;
    }

    /**
     * Each call creates a new config from the current fields, so the builder can be changed after
     * a build and used again.
     */
    @Override
    public DirectionNodeConfig build() {
        return new DirectionNodeConfigImpl(toolMotionParameters, feature, directionSelection);
    }
}
