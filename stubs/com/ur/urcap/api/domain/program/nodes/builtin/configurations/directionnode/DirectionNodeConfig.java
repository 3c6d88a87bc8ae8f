// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode;

public interface DirectionNodeConfig {
    DirectionMotionParameters getDirectionMotionParameters();

    FeatureSelection getFeature();

    DirectionSelection getDirectionSelection();
}
