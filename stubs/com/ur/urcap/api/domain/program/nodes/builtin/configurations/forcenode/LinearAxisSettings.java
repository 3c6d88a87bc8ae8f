// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode;

public interface LinearAxisSettings {
    enum LinearAxisSettingsType { NON_COMPLIANT }

    LinearAxisSettingsType getLinearAxisSettingsType();
}
