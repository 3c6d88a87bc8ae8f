/*
 * Wraps one Feature chosen at construction and returns it from getFeature; getType always reports
 * FEATURE, labelling this selection as feature-based whichever feature is held.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeFeature;

public class DirectionNodeFeatureImpl implements DirectionNodeFeature {

    private final Feature feature;

    public DirectionNodeFeatureImpl(Feature feature) {
        this.feature = feature;
    }

    @Override
    public Feature getFeature() {
        return feature;
    }

    @Override
    public SelectionType getType() {
        return SelectionType.FEATURE;
    }
}
