// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode;

public interface WaitNodeConfig {
    enum ConfigType { TIME, DIGITAL_INPUT, EXPRESSION_INPUT, FLOAT_REGISTER_INPUT }

    ConfigType getConfigType();
}
