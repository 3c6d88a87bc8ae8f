/*
 * Holds one fixed Expression reference for a wait node, set once in the constructor and returned
 * by getExpression. getConfigType always reports EXPRESSION_INPUT, so callers can tell this
 * configuration apart from the other wait kinds before reading the expression.
 */
package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.ExpressionInputWaitNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.WaitNodeConfig;
import com.ur.urcap.api.domain.value.expression.Expression;

public class ExpressionWaitNodeConfigImpl implements ExpressionInputWaitNodeConfig {

    private final Expression expression;

    public ExpressionWaitNodeConfigImpl(Expression expression) {
        this.expression = expression;
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    @Override
    public WaitNodeConfig.ConfigType getConfigType() {
        return ConfigType.EXPRESSION_INPUT;
    }
}
