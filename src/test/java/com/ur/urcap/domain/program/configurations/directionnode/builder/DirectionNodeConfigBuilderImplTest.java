/*
 * Tests the direction-node config builder through one builder instance whose settings carry over
 * between build calls. The first test reads the defaults from an untouched builder. It then sets a
 * tool speed and acceleration, a feature and an expression direction, and finally switches back to
 * shared values with an axis direction. The second test shows what happens to out-of-range speed
 * and acceleration. With no handler they are corrected to a bound. With a handler, the builder
 * takes whatever value the handler returns.
 */
package com.ur.urcap.domain.program.configurations.directionnode.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ur.polyscope.valueobjects.ValueFactories;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionAxis;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeFeature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionVectorExpression;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.ToolMotionParameters;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.domain.expression.ExpressionImpl;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import org.junit.Test;

public class DirectionNodeConfigBuilderImplTest {

    private final ValueFactories values = new ValueFactories();
    /**
     * The builder keeps its settings between calls. JUnit 4 makes a new test-class instance for
     * each test method, so every test starts from an untouched builder.
     */
    private final DirectionNodeConfigBuilderImpl builder =
            new DirectionNodeConfigBuilderImpl(new WaypointNodeValidationStrategyProvider(), values);

    @Test
    public void theBuilderSetsMotionFeatureAndDirection() {
        // Nothing has been set yet, so this config shows the defaults: shared motion, shared
        // feature and the X_PLUS axis.
        DirectionNodeConfig defaults = builder.build();
        assertEquals(DirectionMotionParameters.ParameterType.SHARED_MOTION, defaults.getDirectionMotionParameters().getType());
        assertEquals(FeatureSelection.SelectionType.SHARED, defaults.getFeature().getType());
        assertEquals(DirectionAxis.Axis.X_PLUS, ((DirectionAxis) defaults.getDirectionSelection()).getAxis());

        // Only the identity of this stub is checked later, through assertSame.
        Feature feature = new Feature() {
            public String getName() {
                return "Plane";
            }

            public boolean isVariable() {
                return false;
            }

            public boolean isResolvable() {
                return true;
            }
        };
        Expression expression = new ExpressionImpl("p[0,0,1,0,0,0]");
        Speed speed = values.createSpeed(250, Speed.Unit.MM_S);
        // Both handlers are null, and 250 mm/s and 1 m/s² are within limits. The assertSame below
        // shows that an accepted speed is stored as the same instance, not re-created.
        DirectionNodeConfig config = builder.setToolMotionParameters(speed, null, values.createAcceleration(1, Acceleration.Unit.M_S2), null)
                .setFeature(feature).setDirection(expression).build();
        assertSame(speed, ((ToolMotionParameters) config.getDirectionMotionParameters()).getToolSpeed());
        assertSame(feature, ((DirectionNodeFeature) config.getFeature()).getFeature());
        assertEquals(DirectionSelection.SelectionType.EXPRESSION, config.getDirectionSelection().getType());
        assertSame(expression, ((DirectionVectorExpression) config.getDirectionSelection()).getExpression());
        // A second build with unchanged settings returns a different object, so each build call
        // makes a new config.
        assertNotSame(config, builder.build());

        // The setters return the builder, so the calls chain. The shared setters replace the
        // custom motion and feature set above, and an axis replaces the expression as the
        // direction.
        DirectionNodeConfig reset = builder.setSharedToolMotionParameters().setSharedFeature().setDirection(DirectionAxis.Axis.Z_MINUS).build();
        assertEquals(DirectionMotionParameters.ParameterType.SHARED_MOTION, reset.getDirectionMotionParameters().getType());
        assertEquals(FeatureSelection.SelectionType.SHARED, reset.getFeature().getType());
        assertEquals(DirectionAxis.Axis.Z_MINUS, ((DirectionAxis) reset.getDirectionSelection()).getAxis());
    }

    @Test
    public void speedAndAccelerationOutsideTheRobotsLimitsAreCorrectedOrLeftToTheHandler() {
        // With null handlers, out-of-range values are corrected to the nearest bound. A speed of
        // 10 m/s becomes 3.0 m/s, and an acceleration of 0.0001 m/s² becomes 0.001 m/s².
        ToolMotionParameters corrected = (ToolMotionParameters) builder.setToolMotionParameters(
                values.createSpeed(10, Speed.Unit.M_S), null, values.createAcceleration(0.0001, Acceleration.Unit.M_S2), null)
                .build().getDirectionMotionParameters();
        assertEquals(3.0, corrected.getToolSpeed().getAs(Speed.Unit.M_S), 1e-9);
        assertEquals(0.001, corrected.getToolAcceleration().getAs(Acceleration.Unit.M_S2), 1e-9);

        final Speed chosen = values.createSpeed(1, Speed.Unit.M_S);
        // When a handler is given, it receives the rejected value and the suggested correction
        // (3.0 m/s). The builder keeps the handler's answer, here 1 m/s, even though it differs
        // from the suggestion.
        ToolMotionParameters handled = (ToolMotionParameters) builder.setToolMotionParameters(values.createSpeed(10, Speed.Unit.M_S),
                new ErrorHandler<Speed>() {
                    @Override
                    public Speed onError(Speed value, Speed suggestedValue, String message) {
                        assertEquals(3.0, suggestedValue.getAs(Speed.Unit.M_S), 1e-9);
                        return chosen;
                    }
                }, values.createAcceleration(1, Acceleration.Unit.M_S2), null).build().getDirectionMotionParameters();
        assertSame(chosen, handled.getToolSpeed());
    }
}
