/*
 * Bundles a travel distance with blend settings as the distance variant of an until configuration.
 * The package-private constructor lets only code in this package create instances. The fields are
 * not final, but nothing here reassigns them after construction.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DistanceUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;
import com.ur.urcap.api.domain.value.simple.Length;

public class DistanceUntilNodeConfigImpl implements DistanceUntilNodeConfig {

    // Constructor

    DistanceUntilNodeConfigImpl(Length distance, BlendParameters blendParameters) {
        // The distance is returned unchanged by getDistance; neither argument is null-checked.
        this.distance = distance;
        this.blendParameters = blendParameters;
    }

    // Members

    private Length distance;
    private BlendParameters blendParameters;

    // DistanceUntilNodeConfig

    @Override
    public BlendParameters getBlendParameters() {
        // Returned as stored, so a null passed to the constructor comes back here.
        return blendParameters;
    }

    @Override
    public Length getDistance() {
        return distance;
    }

    public UntilNodeConfig.ConfigType getConfigType() {
        // Identifies this as the distance kind of until configuration, separate from the I/O-input
        // and expression kinds.
        return UntilNodeConfig.ConfigType.DISTANCE;
    }
}
