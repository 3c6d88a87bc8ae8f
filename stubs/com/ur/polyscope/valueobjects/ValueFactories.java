// Stand-in for the host program: the factories that give plug-ins the host's value objects, and their expression
// builders, made by the URCap injector (these factories are offered to it as an OSGi URCapServicesBinder).
package com.ur.polyscope.valueobjects;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.expression.ExpressionBuilder;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

/**
 * Serves as the value factory provider and as its own simple value and blend factory: each create
 * method wraps the value and unit in the matching host object, and expression builders come from
 * the injector that load stores, so load must run before createExpressionBuilder. In this stub
 * bind registers nothing.
 */
public class ValueFactories implements ValueFactoryProvider, SimpleValueFactory, BlendFactory, URCapServicesBinder {

    private Builder urcapInjector;

    @Override
    public void bind(Binder binder) {
    }

    @Override
    public void load(Builder builder) {
        urcapInjector = builder;
    }

    @Override
    public ExpressionBuilder createExpressionBuilder() {
        return urcapInjector.get(ExpressionBuilder.class);
    }

    @Override
    public SimpleValueFactory getSimpleValueFactory() {
        return this;
    }

    @Override
    public BlendFactory getBlendFactory() {
        return this;
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Length createLength(double value, com.ur.urcap.api.domain.value.simple.Length.Unit unit) {
        return new Length(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Speed createSpeed(double value, com.ur.urcap.api.domain.value.simple.Speed.Unit unit) {
        return new Speed(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Acceleration createAcceleration(double value, com.ur.urcap.api.domain.value.simple.Acceleration.Unit unit) {
        return new Acceleration(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.AngularAcceleration createAngularAcceleration(double value, com.ur.urcap.api.domain.value.simple.AngularAcceleration.Unit unit) {
        return new AngularAcceleration(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Current createCurrent(double value, com.ur.urcap.api.domain.value.simple.Current.Unit unit) {
        return new Current(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Voltage createVoltage(double value, com.ur.urcap.api.domain.value.simple.Voltage.Unit unit) {
        return new Voltage(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Time createTime(double value, com.ur.urcap.api.domain.value.simple.Time.Unit unit) {
        return new Time(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.simple.Angle createAngle(double value, com.ur.urcap.api.domain.value.simple.Angle.Unit unit) {
        return new Angle(value, unit);
    }

    @Override
    public com.ur.urcap.api.domain.value.blend.Blend createBlend(final com.ur.urcap.api.domain.value.simple.Length radius) {
        return new com.ur.urcap.api.domain.value.blend.Blend() {
            @Override
            public com.ur.urcap.api.domain.value.simple.Length getRadiusLength() {
                return radius;
            }
        };
    }
}
