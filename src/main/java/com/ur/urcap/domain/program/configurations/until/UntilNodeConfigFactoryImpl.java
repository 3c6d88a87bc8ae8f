/*
 * Builds the configuration objects for Until nodes (expression, distance, reached-waypoint,
 * generic IO, digital, analog and float-register conditions) together with the blend and
 * deceleration parameters they hold. Deceleration, distance, current and voltage inputs pass
 * through validators that receive the caller's ErrorHandler, and the configs store the value those
 * validators return, not the raw argument. Deceleration and distance validators are fetched from
 * an injected Provider on every call. Current and voltage validators are built once in the
 * constructor. IO-based factories reject pins that are not inputs by throwing
 * IllegalArgumentException, and distance configs adjust a custom blend radius to fit the validated
 * distance.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.BooleanRegister;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.ModbusIO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.AnalogInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.CustomBlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.CustomDecelerationParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DecelerationParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DigitalInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DistanceUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.ExpressionUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.FloatRegisterInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.IOInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.ReachedWaypointUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfigFactory;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.domain.expression.ExpressionImpl;
import com.ur.urcap.domain.program.configurations.until.validation.AccelerationInMS2Validator;
import com.ur.urcap.domain.program.configurations.until.validation.AngularAccelerationInDegS2Validator;
import com.ur.urcap.domain.program.configurations.until.validation.DistanceValidatorInMM;
import com.ur.urcap.domain.program.configurations.until.validation.UntilNodeValidators;
import com.ur.urcap.domain.value.ValidatedUnitValue;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.until.types.UntilDistanceNode;
import gui.program.validation.UntilIONodeValidationStrategyProvider;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Factory behind the UntilNodeConfigFactory interface, with one overload per accepted value type
 * for decelerations, digital inputs and analog inputs.
 */
public class UntilNodeConfigFactoryImpl implements UntilNodeConfigFactory {

    /**
     * One shared anonymous instance whose only behaviour is reporting the NO_BLEND type;
     * createNoBlendParameters and the default distance config both hand out this same object.
     */
    public static final BlendParameters NO_BLEND = new BlendParameters() {
        @Override
        public ParameterType getType() {
            return ParameterType.NO_BLEND;
        }
    };

    /**
     * Computed once at class load by reading UntilDistanceNode's default as a plain double and
     * treating that number as metres, so the default config carries it as a Length in metres.
     */
    private static final Length DEFAULT_DISTANCE = com.ur.polyscope.valueobjects.Length.from(UntilDistanceNode.DEFAULT_DISTANCE.asDouble(), Length.Unit.M);

    /**
     * Held as a Provider rather than a ready instance; get() is called inside each factory method
     * that validates deceleration or distance.
     */
    private final Provider<UntilNodeValidators> untilNodeValidatorsProvider;
    private final BlendFactory blendFactory;
    private final SimpleValueFactory valueFactory;
    /**
     * Built in the constructor from the validation strategy provider and reused for every analog
     * voltage config.
     */
    private final ValidatedUnitValue<Voltage, Voltage.Unit> voltageValidatedValue;
    /**
     * Built in the constructor from the validation strategy provider and reused for every analog
     * current config.
     */
    private final ValidatedUnitValue<Current, Current.Unit> currentValidatedValue;

    @Inject
    public UntilNodeConfigFactoryImpl(
            Provider<UntilNodeValidators> untilNodeValidatorsProvider,
            BlendFactory blendFactory,
            SimpleValueFactory valueFactory,
            UntilIONodeValidationStrategyProvider untilIONodeValidationStrategyProvider) {

        this.untilNodeValidatorsProvider = untilNodeValidatorsProvider;
        this.blendFactory = blendFactory;
        this.valueFactory = valueFactory;
        // The current validator is paired with milliamperes and the voltage validator with volts.
        this.currentValidatedValue = new ValidatedUnitValue<>(untilIONodeValidationStrategyProvider.getElectricalCurrentValidator(), Current.Unit.mA);
        this.voltageValidatedValue = new ValidatedUnitValue<>(untilIONodeValidationStrategyProvider.getElectricalPotentialValidator(), Voltage.Unit.V);
    }

    @Override
    public BlendParameters createNoBlendParameters() {
        return NO_BLEND;
    }

    @Override
    public BlendParameters createBlendParameters(@NotNull Blend suggestedBlend) {
        // Wraps the blend as given, with no check of its radius; createDistanceConfig may later
        // swap it for a clamped copy.
        return new CustomBlendParametersImpl(suggestedBlend);
    }

    @Override
    public DecelerationParameters createSharedDecelerationParameters() {
        // Carries no custom values, unlike the createDecelerationParameters overloads.
        return new DecelerationParametersImpl();
    }

    @Override
    public CustomDecelerationParameters createDecelerationParameters(
            @NotNull AngularAcceleration angularDeceleration,
            ErrorHandler<AngularAcceleration> decelerationErrorHandler) {
        // Validators are requested per call, so whatever the provider returns at this moment
        // supplies the deceleration limit.
        UntilNodeValidators untilNodeValidators = untilNodeValidatorsProvider.get();
        AngularAccelerationInDegS2Validator angularDecelerationValidator = untilNodeValidators.getAngularDecelerationValidator();
        // The handler gets any validation problem, and the value it leads the validator to return
        // is the one stored in the parameters.
        AngularAcceleration validAngularDeceleration = angularDecelerationValidator.getValidValue(
                angularDeceleration, decelerationErrorHandler);
        return new CustomDecelerationParametersImpl(validAngularDeceleration);
    }

    @Override
    public CustomDecelerationParameters createDecelerationParameters(
            @NotNull Acceleration cartesianDeceleration,
            ErrorHandler<Acceleration> decelerationErrorHandler) {
        UntilNodeValidators untilNodeValidators = untilNodeValidatorsProvider.get();
        AccelerationInMS2Validator cartesianDecelerationValidator = untilNodeValidators.getCartesianDecelerationValidator();
        Acceleration validCartesianDeceleration = cartesianDecelerationValidator.getValidValue(
                cartesianDeceleration, decelerationErrorHandler);
        return new CustomDecelerationParametersImpl(validCartesianDeceleration);
    }

    @Override
    public CustomDecelerationParameters createDecelerationParameters(
            @NotNull AngularAcceleration angularDeceleration,
            ErrorHandler<AngularAcceleration> angularDecelerationErrorHandler,
            @NotNull Acceleration cartesianDeceleration,
            ErrorHandler<Acceleration> cartesianDecelerationErrorHandler) {
        // Angular and cartesian decelerations are validated independently, each reporting to its
        // own handler, so one invalid value does not stop the other from being checked.
        UntilNodeValidators untilNodeValidators = untilNodeValidatorsProvider.get();
        AngularAccelerationInDegS2Validator angularDecelerationValidator = untilNodeValidators.getAngularDecelerationValidator();
        AngularAcceleration validAngularDeceleration = angularDecelerationValidator.getValidValue(
                angularDeceleration, angularDecelerationErrorHandler);
        AccelerationInMS2Validator cartesianDecelerationValidator = untilNodeValidators.getCartesianDecelerationValidator();
        Acceleration validCartesianDeceleration = cartesianDecelerationValidator.getValidValue(
                cartesianDeceleration, cartesianDecelerationErrorHandler);
        // The combined form is created with type Unknown, whereas the single-value overloads leave
        // the type choice to the one-argument constructors.
        return new CustomDecelerationParametersImpl(validAngularDeceleration, validCartesianDeceleration,
                CustomDecelerationParameters.Type.Unknown);
    }

    @Override
    public ExpressionUntilNodeConfig createExpressionConfig() {
        // Starts from an empty expression built on a fresh branch node, paired with default
        // deceleration parameters.
        Expression expression = new ExpressionImpl(new ExpressionBranchNode());
        DecelerationParameters decelerationParameters = new DecelerationParametersImpl();
        return new ExpressionUntilNodeConfigImpl(decelerationParameters, expression);
    }

    @Override
    public ExpressionUntilNodeConfig createExpressionConfig(@NotNull Expression expression) {
        // A caller-supplied expression still gets fresh default deceleration parameters.
        DecelerationParameters decelerationParameters = new DecelerationParametersImpl();
        return new ExpressionUntilNodeConfigImpl(decelerationParameters, expression);
    }

    @Override
    public ExpressionUntilNodeConfig createExpressionConfig(@NotNull Expression expression,
                                                            @NotNull DecelerationParameters deceleration) {
        // Both parts are stored as given, without validation.
        return new ExpressionUntilNodeConfigImpl(deceleration, expression);
    }

    @Override
    public DistanceUntilNodeConfig createDistanceConfig() {
        // The default config bypasses the distance validator and uses the shared NO_BLEND, so no
        // blend radius needs clamping.
        return new DistanceUntilNodeConfigImpl(DEFAULT_DISTANCE, NO_BLEND);
    }

    @Override
    public DistanceUntilNodeConfig createDistanceConfig(
            @NotNull Length distance, ErrorHandler<Length> distanceErrorHandler,
            @NotNull BlendParameters blendParameters) {
        UntilNodeValidators untilNodeValidators = untilNodeValidatorsProvider.get();
        DistanceValidatorInMM distanceValidator = untilNodeValidators.getDistanceValidator();
        // The distance is validated first because the blend clamp below measures the radius
        // against this validated value, not the raw argument.
        Length validDistance = distanceValidator.getValidValue(distance, distanceErrorHandler);

        // A custom blend radius is clamped to what the distance allows
        if (blendParameters.getType() == BlendParameters.ParameterType.CUSTOM_BLEND) {
            // Both the radius and the path length are converted into the polyscope Length type in
            // metres so UntilDistanceNode can compare them in one unit.
            com.ur.polyscope.valueobjects.Length.Unit inM = com.ur.polyscope.valueobjects.Length.Unit.M;
            com.ur.polyscope.valueobjects.Length blendRadius = com.ur.polyscope.valueobjects.Length.from(
                    ((CustomBlendParameters) blendParameters).getBlend().getRadiusLength().getAs(Length.Unit.M), inM);
            com.ur.polyscope.valueobjects.Length pathLength = com.ur.polyscope.valueobjects.Length.from(
                    validDistance.getAs(Length.Unit.M), inM);
            // UntilDistanceNode decides the largest radius the path permits; its result is
            // compared with the original in the next step.
            com.ur.polyscope.valueobjects.Length validBlendRadius = UntilDistanceNode.getValidBlendRadius(blendRadius, pathLength);
            // The caller's BlendParameters object is kept untouched when the radius already fits;
            // a new one is built only when the allowed radius differs.
            if (!blendRadius.equals(validBlendRadius)) {
                double asDouble = validBlendRadius.getIn(inM);
                // The adjusted radius is read back in metres and rebuilt through the API
                // factories, then wrapped via createBlendParameters like any other custom blend.
                Blend validBlend = blendFactory.createBlend(valueFactory.createLength(asDouble, Length.Unit.M));
                blendParameters = createBlendParameters(validBlend);
            }
        }

        // Non-custom blend parameters, such as NO_BLEND, pass through unchanged.
        return new DistanceUntilNodeConfigImpl(validDistance, blendParameters);
    }

    @Override
    public ReachedWaypointUntilNodeConfig createReachedWaypointConfig() {
        return new ReachedWaypointUntilNodeConfigImpl();
    }

    @Override
    public IOInputUntilNodeConfig createIOInputConfig() {
        return new IOInputUntilNodeConfigImpl();
    }

    @Override
    public DigitalInputUntilNodeConfig createDigitalInputConfig(@NotNull DigitalIO input, boolean valueToMoveUntil) {
        // IO pins are not routed through an ErrorHandler; a pin that is not an input fails
        // immediately with the pin name in the message.
        if (!input.isInput()) {
            throw new IllegalArgumentException("Digital IO is an output for pin: " + input.getName());
        }
        return new DigitalInputUntilNodeConfigImpl(input, valueToMoveUntil);
    }

    @Override
    public DigitalInputUntilNodeConfig createDigitalInputConfig(@NotNull ModbusIO input, boolean valueToMoveUntil) {
        if (!input.isInput()) {
            throw new IllegalArgumentException("Modbus IO is an output for pin: " + input.getName());
        }
        // Modbus pins must also be of digital type; the input check runs first, so an output pin
        // is reported as an output whatever its type.
        if (input.getType() != IO.IOType.DIGITAL) {
            throw new IllegalArgumentException("Modbus IO type is not digital for pin: " + input.getName());
        }
        return new DigitalInputUntilNodeConfigImpl(input, valueToMoveUntil);
    }

    @Override
    public DigitalInputUntilNodeConfig createDigitalInputConfig(
            @NotNull BooleanRegister input, boolean valueToMoveUntil) {
        if (!input.isInput()) {
            throw new IllegalArgumentException("Boolean register is an output for pin: " + input.getName());
        }
        return new DigitalInputUntilNodeConfigImpl(input, valueToMoveUntil);
    }

    @Override
    public AnalogInputUntilNodeConfig createAnalogInputConfig(
            @NotNull AnalogIO input,
            CompareOperator compareOperator,
            @NotNull Current current,
            ErrorHandler<Current> errorHandler) {
        // The input check runs before the current validation, so an output pin throws without the
        // error handler being invoked.
        if (!input.isInput()) {
            throw new IllegalArgumentException("Analog IO is an output for pin: " + input.getName());
        }
        // The shared validator checks the current, set up in the constructor with milliamperes.
        Current validCurrent = currentValidatedValue.getValidValue(current, errorHandler);
        return new AnalogInputUntilNodeConfigImpl(input, compareOperator, validCurrent);
    }

    @Override
    public AnalogInputUntilNodeConfig createAnalogInputConfig(
            @NotNull AnalogIO input,
            CompareOperator compareOperator,
            @NotNull Voltage voltage,
            ErrorHandler<Voltage> errorHandler) {
        if (!input.isInput()) {
            throw new IllegalArgumentException("Analog IO is an output for pin: " + input.getName());
        }
        // Same flow as the current overload, but checked by the shared voltage validator set up in
        // the constructor with volts.
        Voltage validVoltage = voltageValidatedValue.getValidValue(voltage, errorHandler);
        return new AnalogInputUntilNodeConfigImpl(input, compareOperator, validVoltage);
    }

    @Override
    public FloatRegisterInputUntilNodeConfig createFloatRegisterInputConfig(
            @NotNull FloatRegister floatRegister,
            CompareOperator compareOperator,
            @NotNull float valueToMoveUntil) {
        if (!floatRegister.isInput()) {
            throw new IllegalArgumentException("Float register is an output for pin: " + floatRegister.getName());
        }
        // Unlike the analog overloads, the threshold is stored without going through any validator
        // or error handler.
        return new FloatRegisterInputUntilNodeConfigImpl(floatRegister, compareOperator, valueToMoveUntil);
    }
}
