/*
 * Supplies a deceleration setting for until configurations that holds no values and only reports
 * its kind.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DecelerationParameters;

public class DecelerationParametersImpl implements DecelerationParameters {

    // DecelerationParameters

    @Override
    public DecelerationParameters.ParameterType getType() {
        // Every instance answers this same constant, so any two instances behave alike.
        return DecelerationParameters.ParameterType.SHARED_DECELERATION;
    }
}
