// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode;

public interface BlendParameters {
    enum ParameterType { NO_BLEND, CUSTOM_BLEND }

    ParameterType getType();
}
