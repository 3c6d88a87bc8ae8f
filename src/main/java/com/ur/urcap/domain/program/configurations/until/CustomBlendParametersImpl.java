/*
 * Wraps one blend value for an until-node's custom blend option; getType lets callers recognise
 * that option before reading getBlend.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.CustomBlendParameters;
import com.ur.urcap.api.domain.value.blend.Blend;

/**
 * Immutable holder of a custom blend.
 */
public class CustomBlendParametersImpl implements CustomBlendParameters {

    private final Blend blend;

    public CustomBlendParametersImpl(Blend blend) {
        this.blend = blend;
    }

    /**
     * Returned as given; a null blend stays null.
     */
    @Override
    public Blend getBlend() {
        return blend;
    }

    @Override
    public ParameterType getType() {
        return ParameterType.CUSTOM_BLEND;
    }
}
