// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode;

import com.ur.urcap.api.domain.feature.Feature;

public interface DirectionNodeFeature extends FeatureSelection {
    Feature getFeature();
}
