// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode;

public interface ExpressionOutputSelection {
    enum SelectionType { OUTPUT }

    SelectionType getType();
}
