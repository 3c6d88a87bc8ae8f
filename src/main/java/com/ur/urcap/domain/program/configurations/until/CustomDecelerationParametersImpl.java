/*
 * Stores a custom deceleration for an until-node. Each one-argument constructor fills one field,
 * nulls the other and sets the matching type, so getDecelerationType tells which getter to read.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.CustomDecelerationParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;

/**
 * Immutable holder of a custom deceleration: angular, Cartesian, or both.
 */
public class CustomDecelerationParametersImpl implements CustomDecelerationParameters {

    private final AngularAcceleration angularDeceleration;
    private final Acceleration cartesianDeceleration;
    private final Type decelerationType;

    public CustomDecelerationParametersImpl(AngularAcceleration angularDeceleration) {
        this(angularDeceleration, null, Type.Angular);
    }

    public CustomDecelerationParametersImpl(Acceleration cartesianDeceleration) {
        this(null, cartesianDeceleration, Type.Cartesian);
    }

    /**
     * Sets all three fields as given with no check, so the caller must keep the type consistent
     * with which decelerations are non-null, e.g. Type.Angular with a null Cartesian value.
     */
    public CustomDecelerationParametersImpl(AngularAcceleration angularDeceleration, Acceleration cartesianDeceleration, Type decelerationType) {
        this.angularDeceleration = angularDeceleration;
        this.cartesianDeceleration = cartesianDeceleration;
        this.decelerationType = decelerationType;
    }

    /**
     * The parameter kind, unlike the deceleration type, is the same for every instance.
     */
    @Override
    public ParameterType getType() {
        return ParameterType.CUSTOM_DECELERATION;
    }

    @Override
    public Type getDecelerationType() {
        return decelerationType;
    }

    @Override
    public AngularAcceleration getAngularDeceleration() {
        return angularDeceleration;
    }

    @Override
    public Acceleration getCartesianDeceleration() {
        return cartesianDeceleration;
    }
}
