// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode;

public interface IOInputUntilNodeConfig extends UntilNodeConfig {
    enum SelectionType { NONE, DIGITAL_INPUT, ANALOG_INPUT, FLOAT_REGISTER_INPUT }

    SelectionType getType();
}
