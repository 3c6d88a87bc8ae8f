// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode;

public interface ForceNodeConfig {
    enum ConfigType { FRAME, SIMPLE, POINT, MOTION }

    ConfigType getConfigType();
}
