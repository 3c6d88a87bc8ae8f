// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode;

public interface DigitalOutputSelection {
    enum SelectionType { DIGITAL_OUTPUT, UNRESOLVED_DIGITAL_OUTPUT }

    SelectionType getType();
}
