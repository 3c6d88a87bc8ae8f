// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode;

import com.ur.urcap.api.domain.feature.Feature;

public interface FrameForceNodeConfig extends ForceNodeConfig {
    Feature getFeature();

    LinearAxisSettings getLinearAxisSettingsX();

    LinearAxisSettings getLinearAxisSettingsY();

    LinearAxisSettings getLinearAxisSettingsZ();

    RotationalAxisSettings getRotationalAxisSettingsRX();

    RotationalAxisSettings getRotationalAxisSettingsRY();

    RotationalAxisSettings getRotationalAxisSettingsRZ();
}
