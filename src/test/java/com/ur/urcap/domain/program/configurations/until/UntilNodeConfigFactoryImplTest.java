/*
 * Tests the until-node config factory over every kind of condition and parameter it makes. The
 * factory is built with a validator provider, the value factories, and an IO validation strategy
 * that limits analog current to 4–20 mA and voltage to 0–10 V. Out-of-range values are corrected
 * to a bound when no handler is given, and replaced by the handler's answer when one is. A custom
 * blend larger than half the validated distance is swapped for a half-distance blend. Null
 * arguments, outputs and non-digital Modbus signals are refused with IllegalArgumentException, and
 * the messages name the argument or the pin.
 */
package com.ur.urcap.domain.program.configurations.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ur.polyscope.valueobjects.ValueFactories;
import com.ur.swing.validation.AutoCorrectionValidator;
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
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DistanceUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.ExpressionUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.FloatRegisterInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.IOInputUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.domain.program.configurations.until.validation.UntilNodeValidators;

import gui.program.validation.UntilIONodeValidationStrategyProvider;
import gui.program.validation.UntilNodeValidationStrategyProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.inject.Provider;

import org.junit.Test;

public class UntilNodeConfigFactoryImplTest {

    /**
     * This is the tolerance for the double comparisons of corrected values.
     */
    private static final double DELTA = 1e-9;

    private final ValueFactories values = new ValueFactories();
    /**
     * Each call to get builds fresh UntilNodeValidators.
     */
    private final UntilNodeConfigFactoryImpl factory = new UntilNodeConfigFactoryImpl(new Provider<UntilNodeValidators>() {
        @Override
        public UntilNodeValidators get() {
            return new UntilNodeValidators(new UntilNodeValidationStrategyProvider());
        }
    }, values, values, new UntilIONodeValidationStrategyProvider() {
        @Override
        public AutoCorrectionValidator getElectricalCurrentValidator() {
            return new AutoCorrectionValidator(4, 20, "mA");
        }

        @Override
        public AutoCorrectionValidator getElectricalPotentialValidator() {
            return new AutoCorrectionValidator(0, 10, "V");
        }
    });

    /** An IO of the robot as the IO model hands it out. */
    private static <T extends IO> T io(Class<T> type, final String name, final boolean input, final IO.IOType ioType) {
        // The proxy answers isInput with the input flag and getName with the name. Every other
        // method returns ioType, so only calls with one of these three results give sensible
        // values.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("isInput")) {
                    return input;
                }
                return method.getName().equals("getName") ? name : ioType;
            }
        }));
    }

    /**
     * The handler ignores both the rejected value and the suggestion and returns a fixed answer,
     * which shows that the factory adopts whatever the handler returns.
     */
    private static <T> ErrorHandler<T> answer(final T answer) {
        return new ErrorHandler<T>() {
            @Override
            public T onError(T value, T suggestedValue, String message) {
                return answer;
            }
        };
    }

    @Test
    public void everyConditionIsMadeWithItsTypesAndValidatedValues() {
        // The no-blend parameters are one shared constant, returned as the same instance.
        assertSame(UntilNodeConfigFactoryImpl.NO_BLEND, factory.createNoBlendParameters());
        assertEquals(DecelerationParameters.ParameterType.SHARED_DECELERATION, factory.createSharedDecelerationParameters().getType());

        // With a null handler, an angular deceleration of 5000 deg/s² is corrected to the 2000
        // deg/s² bound.
        CustomDecelerationParameters angular = factory.createDecelerationParameters(
                values.createAngularAcceleration(5000, AngularAcceleration.Unit.DEG_S2), null);
        assertEquals(2000, angular.getAngularDeceleration().getAs(AngularAcceleration.Unit.DEG_S2), DELTA);
        // When both decelerations are given, the type reads Unknown. The 100 deg/s² angular value
        // is in range and kept. The 50 m/s² Cartesian value is rejected, and the handler's 3 m/s²
        // is stored in its place.
        CustomDecelerationParameters both = factory.createDecelerationParameters(
                values.createAngularAcceleration(100, AngularAcceleration.Unit.DEG_S2), null,
                values.createAcceleration(50, Acceleration.Unit.M_S2), answer(values.createAcceleration(3, Acceleration.Unit.M_S2)));
        assertEquals(CustomDecelerationParameters.Type.Unknown, both.getDecelerationType());
        assertEquals(100, both.getAngularDeceleration().getAs(AngularAcceleration.Unit.DEG_S2), DELTA);
        assertEquals(3, both.getCartesianDeceleration().getAs(Acceleration.Unit.M_S2), DELTA);

        // A default expression config holds an empty expression text.
        ExpressionUntilNodeConfig expression = factory.createExpressionConfig();
        assertEquals(UntilNodeConfig.ConfigType.EXPRESSION, expression.getConfigType());
        assertEquals("", expression.getExpression().toString());
        assertEquals(UntilNodeConfig.ConfigType.REACHED_WAYPOINT, factory.createReachedWaypointConfig().getConfigType());
        assertEquals(IOInputUntilNodeConfig.SelectionType.NONE, factory.createIOInputConfig().getType());

        // A default distance config is 0.05 m and uses the shared no-blend constant.
        DistanceUntilNodeConfig distance = factory.createDistanceConfig();
        assertEquals(0.05, distance.getDistance().getAs(Length.Unit.M), DELTA);
        assertSame(UntilNodeConfigFactoryImpl.NO_BLEND, distance.getBlendParameters());

        DigitalIO digitalInput = io(DigitalIO.class, "digital_in[0]", true, IO.IOType.DIGITAL);
        assertSame(digitalInput, factory.createDigitalInputConfig(digitalInput, true).getInput());
        // A boolean register given as an input is also accepted as a digital-input condition.
        assertEquals(IOInputUntilNodeConfig.SelectionType.DIGITAL_INPUT,
                factory.createDigitalInputConfig(io(BooleanRegister.class, "b", true, IO.IOType.DIGITAL), false).getType());

        AnalogIO analogInput = io(AnalogIO.class, "analog_in[0]", true, IO.IOType.ANALOG);
        // A current of 25 mA is above the strategy's 20 mA upper limit, so with a null handler it
        // is stored as 20 mA.
        AnalogInputUntilNodeConfig current = factory.createAnalogInputConfig(analogInput, CompareOperator.GREATER_THAN,
                values.createCurrent(25, Current.Unit.mA), null);
        assertEquals(IOInputUntilNodeConfig.SelectionType.ANALOG_INPUT, current.getType());
        assertEquals(20, current.getCurrent().getAs(Current.Unit.mA), DELTA);
        // A voltage config leaves the current unset (null), so each analog config carries only one
        // of the two quantities.
        AnalogInputUntilNodeConfig voltage = factory.createAnalogInputConfig(analogInput, CompareOperator.LESS_THAN,
                values.createVoltage(5, Voltage.Unit.V), null);
        assertEquals(5, voltage.getVoltage().getAs(Voltage.Unit.V), DELTA);
        assertNull(voltage.getCurrent());

        // The float threshold is compared with a zero delta, so it must be stored exactly as
        // given.
        FloatRegisterInputUntilNodeConfig register = factory.createFloatRegisterInputConfig(
                io(FloatRegister.class, "f", true, IO.IOType.ANALOG), CompareOperator.LESS_THAN, 1.5f);
        assertEquals(IOInputUntilNodeConfig.SelectionType.FLOAT_REGISTER_INPUT, register.getType());
        assertEquals(1.5f, register.getThreshold(), 0f);
        assertEquals(CompareOperator.LESS_THAN, register.getCompareOperator());
    }

    @Test
    public void aCustomBlendIsShrunkToHalfTheValidatedDistanceOnlyWhenItIsTooLarge() {
        // A 10 mm blend is within half of the 100 mm distance (50 mm), so the same blend instance
        // is kept.
        BlendParameters small = factory.createBlendParameters(values.createBlend(values.createLength(10, Length.Unit.MM)));
        DistanceUntilNodeConfig kept = factory.createDistanceConfig(values.createLength(100, Length.Unit.MM), null, small);
        assertSame(small, kept.getBlendParameters());

        BlendParameters large = factory.createBlendParameters(values.createBlend(values.createLength(80, Length.Unit.MM)));
        // A distance of 5000 mm is corrected to 2000 mm. The 80 mm blend is below half of 2000 mm,
        // so it is kept unchanged. The check therefore uses the corrected distance.
        DistanceUntilNodeConfig clamped = factory.createDistanceConfig(values.createLength(5000, Length.Unit.MM), null, large);
        assertEquals(2000, clamped.getDistance().getAs(Length.Unit.MM), DELTA);
        assertSame(large, clamped.getBlendParameters());

        // Half of 100 mm is 50 mm, which the 80 mm blend exceeds. The factory puts in a new custom
        // blend with a 50 mm radius.
        DistanceUntilNodeConfig shrunk = factory.createDistanceConfig(values.createLength(100, Length.Unit.MM),
                null, large);
        assertEquals(100, shrunk.getDistance().getAs(Length.Unit.MM), DELTA);
        assertEquals(50, ((CustomBlendParameters) shrunk.getBlendParameters()).getBlend().getRadiusLength().getAs(Length.Unit.MM), DELTA);
    }

    @Test
    public void aNullArgumentIsRefused() {
        try {
            // The message names the method and the 1-based position of the null argument.
            factory.createDistanceConfig(null, null, factory.createNoBlendParameters());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Argument 1 of createDistanceConfig must not be null", e.getMessage());
        }
    }

    @Test
    public void outputsAndNonDigitalModbusSignalsAreRefusedWithThePinName() {
        // Four cases are covered: a digital output, a Modbus signal of analog type given as a
        // digital input, an analog output, and a float-register output. Each message must end with
        // the pin name.
        Runnable[] refused = {
            new Runnable() {
                public void run() {
                    factory.createDigitalInputConfig(io(DigitalIO.class, "digital_out[1]", false, IO.IOType.DIGITAL), true);
                }
            },
            new Runnable() {
                public void run() {
                    factory.createDigitalInputConfig(io(ModbusIO.class, "digital_out[1]", true, IO.IOType.ANALOG), true);
                }
            },
            new Runnable() {
                public void run() {
                    factory.createAnalogInputConfig(io(AnalogIO.class, "digital_out[1]", false, IO.IOType.ANALOG), null,
                            values.createVoltage(1, Voltage.Unit.V), null);
                }
            },
            new Runnable() {
                public void run() {
                    factory.createFloatRegisterInputConfig(io(FloatRegister.class, "digital_out[1]", false, IO.IOType.ANALOG), null, 1);
                }
            }
        };
        // Inside each try, fail() throws an AssertionError, which the catch does not take, so a
        // creation that does not throw fails the test.
        for (Runnable creation : refused) {
            try {
                creation.run();
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(true, e.getMessage().endsWith("for pin: digital_out[1]"));
            }
        }
    }
}
