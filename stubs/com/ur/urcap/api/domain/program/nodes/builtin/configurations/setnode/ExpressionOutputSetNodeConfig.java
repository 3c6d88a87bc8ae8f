// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode;

import com.ur.urcap.api.domain.value.expression.Expression;

public interface ExpressionOutputSetNodeConfig extends SetNodeConfig {
    ExpressionOutputSelection getOutputSelection();

    Expression getExpression();
}
