// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode;

import com.ur.urcap.api.domain.value.expression.Expression;

public interface ExpressionUntilNodeConfig extends UntilNodeConfig {
    DecelerationParameters getDecelerationParameters();

    Expression getExpression();
}
