// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode;

public interface SetNodeConfig {
    enum ConfigType { SINGLE_DIGITAL_PULSE, FLOAT_REGISTER_OUTPUT, EXPRESSION_OUTPUT }

    ConfigType getConfigType();
}
