/*
 * Turns an optional PolyScope Length blend radius into URCap BlendParameters, building a custom
 * blend when a radius is present and falling back to the shared no-blend value otherwise.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.polyscope.valueobjects.Length;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.BlendParameters;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.util.Optional;

public class PolyscopeToURCapConverter {
    private final SimpleValueFactory valueFactory;
    private final BlendFactory blendFactory;

    public PolyscopeToURCapConverter(SimpleValueFactory valueFactory, BlendFactory blendFactory) {
        this.valueFactory = valueFactory;
        this.blendFactory = blendFactory;
    }

    public BlendParameters convertBlendToBlendParameters(Optional<Length> blendParameter) {
        final BlendParameters result;

        // A null Optional is treated the same as an empty one, so both yield
        // UntilNodeConfigFactoryImpl.NO_BLEND.
        if (blendParameter != null && blendParameter.isPresent()) {

            // Reads the radius in metres and rebuilds it in metres, so a 5 mm blend becomes a
            // length of 0.005 M.
            com.ur.urcap.api.domain.value.simple.Length radius = valueFactory.createLength(blendParameter.get().getIn(Length.Unit.M), com.ur.urcap.api.domain.value.simple.Length.Unit.M);

            Blend blend = blendFactory.createBlend(radius);

            result = new CustomBlendParametersImpl(blend);
        } else {
            result = UntilNodeConfigFactoryImpl.NO_BLEND;
        }

        return result;
    }

}
