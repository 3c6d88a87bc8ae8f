/*
 * Connects an API until node to the host's until node in both directions. getConfig switches on
 * the host node's type and builds the matching config through the config factory, turning the raw
 * fields (distance, blend, deceleration numbers, input pin, threshold) into API values. setConfig
 * goes the other way: it writes a config's values into the host node's fields, sets the node's
 * type, and then re-registers the node's owned references with the reference service. The config
 * factory and converter are built once per wrapper and are shared by all of its reads and writes.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.pin.urcaps.IOImpl;
import com.ur.polyscope.valueobjects.Length;
import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.nodes.builtin.UntilNode;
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
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfigFactory;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.domain.expression.ExpressionImpl;
import com.ur.urcap.domain.program.configurations.until.PolyscopeToURCapConverter;
import com.ur.urcap.domain.program.configurations.until.UntilNodeConfigFactoryImpl;
import com.ur.urcap.domain.program.configurations.until.validation.UntilNodeValidators;
import com.ur.util.Optional;

import gui.program.services.ProgramReferenceService;
import gui.program.validation.UntilIONodeValidationStrategyProvider;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * An until node over the host's until node. Its configuration is read from that node through the
 * config factory on every call, and a new one is written to it.
 */
public class UntilNodeImpl extends ProgramNodeImpl<gui.program.until.UntilNode> implements UntilNode {

    /**
     * API length unit used both to read a distance or blend radius out of a config and to rebuild
     * the host's Length, so those values pass through in metres.
     */
    private static final com.ur.urcap.api.domain.value.simple.Length.Unit METRES = com.ur.urcap.api.domain.value.simple.Length.Unit.M;

    private final SimpleValueFactory valueFactory;
    private final UntilNodeConfigFactory configFactory;
    private final PolyscopeToURCapConverter converter;
    private final IOModel ioModel;
    private final ProgramReferenceService programReferenceService;

    public UntilNodeImpl(gui.program.until.UntilNode entity, SimpleValueFactory valueFactory, BlendFactory blendFactory,
                         Provider<UntilNodeValidators> untilNodeValidatorsProvider,
                         UntilIONodeValidationStrategyProvider untilIONodeValidationStrategyProvider, IOModel ioModel,
                         ProgramReferenceService programReferenceService) {
        super(entity);
        this.valueFactory = valueFactory;
        // Built per wrapper; getConfigFactory hands out this same instance, so the configs an API
        // user builds and the configs getConfig reads back come from one factory.
        this.configFactory = new UntilNodeConfigFactoryImpl(untilNodeValidatorsProvider, blendFactory, valueFactory,
                untilIONodeValidationStrategyProvider);
        this.converter = new PolyscopeToURCapConverter(valueFactory, blendFactory);
        this.ioModel = ioModel;
        this.programReferenceService = programReferenceService;
    }

    @Override
    public UntilNodeConfigFactory getConfigFactory() {
        return configFactory;
    }

    @Override
    public UntilNodeConfig getConfig() {
        gui.program.until.UntilNode node = getRealProgramNode();
        switch (node.type) {
            case DISTANCE:
                // The stored distance is passed on as it is, and the host's blend, an Optional
                // length, is turned into API blend parameters by the converter.
                return configFactory.createDistanceConfig(node.distance, null, converter.convertBlendToBlendParameters(node.blend));
            case REACHED_WAYPOINT:
                return configFactory.createReachedWaypointConfig();
            case IO_INPUT:
                return getInputConfig(node);
            default:
                // The default branch covers EXPRESSION and any type not named above, giving an
                // expression config with its deceleration settings.
                return configFactory.createExpressionConfig(new ExpressionImpl(node.expression), getDeceleration(node));
        }
    }

    /**
     * A null field means no custom value. Both set gives parameters with angular and cartesian
     * values, one set gives parameters of that kind only, and neither gives shared deceleration
     * parameters. For example, angular 2.0 with cartesian null gives angular-only parameters of
     * 2.0 rad/s².
     */
    private DecelerationParameters getDeceleration(gui.program.until.UntilNode node) {
        AngularAcceleration angular = node.angularDeceleration == null ? null
                : valueFactory.createAngularAcceleration(node.angularDeceleration, AngularAcceleration.Unit.RAD_S2);
        Acceleration cartesian = node.cartesianDeceleration == null ? null
                : valueFactory.createAcceleration(node.cartesianDeceleration, Acceleration.Unit.M_S2);
        if (angular != null && cartesian != null) {
            return configFactory.createDecelerationParameters(angular, null, cartesian, null);
        } else if (angular != null) {
            return configFactory.createDecelerationParameters(angular, null);
        }
        return cartesian != null ? configFactory.createDecelerationParameters(cartesian, null)
                : configFactory.createSharedDecelerationParameters();
    }

    /**
     * An input the robot does not have reads as no input.
     */
    private UntilNodeConfig getInputConfig(gui.program.until.UntilNode node) {
        // A false greaterThan maps to LESS_THAN; only the analog and register branches use the
        // operator.
        CompareOperator operator = node.greaterThan ? CompareOperator.GREATER_THAN : CompareOperator.LESS_THAN;
        // All three lookups run on the same pin. The first non-null result, checked in the order
        // digital, analog, register, decides the config, so a pin found as digital is never read
        // as analog.
        DigitalIO digitalInput = findIO(ioModel, DigitalIO.class, node.input);
        AnalogIO analogInput = findIO(ioModel, AnalogIO.class, node.input);
        FloatRegister register = findIO(ioModel, FloatRegister.class, node.input);
        if (digitalInput != null) {
            return configFactory.createDigitalInputConfig(digitalInput, node.inputValue);
        } else if (analogInput != null && node.current) {
            return configFactory.createAnalogInputConfig(analogInput, operator, valueFactory.createCurrent(node.threshold, Current.Unit.mA), null);
        } else if (analogInput != null) {
            return configFactory.createAnalogInputConfig(analogInput, operator, valueFactory.createVoltage(node.threshold, Voltage.Unit.V), null);
        }
        // A pin found as none of the three kinds gives a bare IO input config.
        return register != null ? configFactory.createFloatRegisterInputConfig(register, operator, node.threshold)
                : configFactory.createIOInputConfig();
    }

    /**
     * The node takes the configuration's settings; the references it owns follow.
     */
    @Override
    public UntilNode setConfig(UntilNodeConfig config) {
        gui.program.until.UntilNode node = getRealProgramNode();
        // Each branch sets the type after its fields. REACHED_WAYPOINT and any other config type
        // change only the type, so the fields written by earlier configs stay on the node.
        if (config.getConfigType() == UntilNodeConfig.ConfigType.DISTANCE) {
            DistanceUntilNodeConfig distanceConfig = (DistanceUntilNodeConfig) config;
            // The distance is read in metres and rebuilt as a host Length; for example, an API
            // length of 50 mm becomes 0.05 m.
            node.distance = Length.from(distanceConfig.getDistance().getAs(METRES), METRES);
            BlendParameters blend = distanceConfig.getBlendParameters();
            // Only a custom blend carries a radius, stored in metres; any other blend type stores
            // an empty Optional.
            node.blend = blend.getType() == BlendParameters.ParameterType.CUSTOM_BLEND
                    ? Optional.of(Length.from(((CustomBlendParameters) blend).getBlend().getRadiusLength().getAs(METRES), METRES))
                    : Optional.<Length>empty();
            node.type = gui.program.until.UntilNode.Type.DISTANCE;
        } else if (config.getConfigType() == UntilNodeConfig.ConfigType.EXPRESSION) {
            ExpressionUntilNodeConfig expressionConfig = (ExpressionUntilNodeConfig) config;
            // Precondition: the expression must be an ExpressionImpl, because the host stores its
            // branch node; any other implementation raises ClassCastException here.
            node.expression = ((ExpressionImpl) expressionConfig.getExpression()).getExpressionBranchNode();
            setDeceleration(node, expressionConfig.getDecelerationParameters());
            node.type = gui.program.until.UntilNode.Type.EXPRESSION;
        } else if (config.getConfigType() == UntilNodeConfig.ConfigType.IO_INPUT) {
            setInput(node, (IOInputUntilNodeConfig) config);
            node.type = gui.program.until.UntilNode.Type.IO_INPUT;
        } else {
            node.type = gui.program.until.UntilNode.Type.REACHED_WAYPOINT;
        }
        // Runs after every branch with a fresh list of the node's current reference entities, so
        // the reference service tracks what the new config points to.
        programReferenceService.setOwnedReferences(node, node.getReferenceEntities(new ArrayList<Object>()));
        // Returns this wrapper so that calls can be chained.
        return this;
    }

    private void setDeceleration(gui.program.until.UntilNode node, DecelerationParameters deceleration) {
        // Both fields are cleared first, so a non-custom config, or a custom one that lacks a
        // part, leaves that part null, which getDeceleration reads back as not set.
        node.angularDeceleration = null;
        node.cartesianDeceleration = null;
        if (deceleration.getType() == DecelerationParameters.ParameterType.CUSTOM_DECELERATION) {
            CustomDecelerationParameters custom = (CustomDecelerationParameters) deceleration;
            if (custom.getAngularDeceleration() != null) {
                node.angularDeceleration = custom.getAngularDeceleration().getAs(AngularAcceleration.Unit.RAD_S2);
            }
            if (custom.getCartesianDeceleration() != null) {
                node.cartesianDeceleration = custom.getCartesianDeceleration().getAs(Acceleration.Unit.M_S2);
            }
        }
    }

    private void setInput(gui.program.until.UntilNode node, IOInputUntilNodeConfig config) {
        // input and operator start as null, so a config of none of the three types stores a null
        // pin and a false greaterThan. Fields the chosen type does not touch, such as inputValue
        // for an analog input, keep their old values.
        IO input = null;
        CompareOperator operator = null;
        if (config.getType() == IOInputUntilNodeConfig.SelectionType.DIGITAL_INPUT) {
            DigitalInputUntilNodeConfig digital = (DigitalInputUntilNodeConfig) config;
            input = digital.getInput();
            node.inputValue = digital.getValueToProceedUntil();
        } else if (config.getType() == IOInputUntilNodeConfig.SelectionType.ANALOG_INPUT) {
            AnalogInputUntilNodeConfig analog = (AnalogInputUntilNodeConfig) config;
            input = analog.getInput();
            operator = analog.getCompareOperator();
            // Whether a current is present decides the unit: with a current, milliamperes are
            // stored and node.current is set; otherwise the voltage is stored in volts. For
            // example, 2.5 V stores 2.5 with current false.
            node.current = analog.getCurrent() != null;
            node.threshold = (float) (node.current ? analog.getCurrent().getAs(Current.Unit.mA) : analog.getVoltage().getAs(Voltage.Unit.V));
        } else if (config.getType() == IOInputUntilNodeConfig.SelectionType.FLOAT_REGISTER_INPUT) {
            FloatRegisterInputUntilNodeConfig register = (FloatRegisterInputUntilNodeConfig) config;
            input = register.getInput();
            operator = register.getCompareOperator();
            node.threshold = register.getThreshold();
        }
        // Precondition: the input must be an IOImpl, whose host pin is stored; another IO
        // implementation raises ClassCastException.
        node.input = input == null ? null : ((IOImpl) input).getPin();
        // A null operator, as for a digital input, stores false.
        node.greaterThan = operator == CompareOperator.GREATER_THAN;
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
