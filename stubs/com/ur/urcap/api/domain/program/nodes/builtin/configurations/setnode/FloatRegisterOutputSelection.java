// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode;

public interface FloatRegisterOutputSelection {
    enum SelectionType { FLOAT_REGISTER_OUTPUT }

    SelectionType getType();
}
