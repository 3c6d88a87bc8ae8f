/*
 * Pairs an expression output selection with the Expression that goes to that output. Both are
 * fixed at construction and returned unchanged by the getters, and getConfigType reports
 * EXPRESSION_OUTPUT, which lets callers tell this config apart from the other set node configs.
 */
package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.ExpressionOutputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.ExpressionOutputSetNodeConfig;
import com.ur.urcap.api.domain.value.expression.Expression;

public class OutputExpressionSetNodeConfigImpl implements ExpressionOutputSetNodeConfig {
    private final ExpressionOutputSelection outputSelection;
    private final Expression expression;

    public OutputExpressionSetNodeConfigImpl(ExpressionOutputSelection outputSelection, Expression expression) {
        this.outputSelection = outputSelection;
        this.expression = expression;
    }

    @Override
    public ExpressionOutputSelection getOutputSelection() {
        return outputSelection;
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    /**
     * A fixed tag that does not depend on which output or expression is held.
     */
    @Override
    public ConfigType getConfigType() {
        return ConfigType.EXPRESSION_OUTPUT;
    }
}
