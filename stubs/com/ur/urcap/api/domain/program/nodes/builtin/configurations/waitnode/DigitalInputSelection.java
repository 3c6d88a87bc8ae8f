// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode;

public interface DigitalInputSelection {
    enum SelectionType { DIGITAL_INPUT, UNRESOLVED_DIGITAL_INPUT }

    SelectionType getType();
}
