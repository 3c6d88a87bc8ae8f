/*
 * Pairs a condition expression with deceleration settings as the expression variant of an until
 * configuration. The public constructor takes the deceleration first and the expression second.
 * Both are stored as given, and the getters return them unchanged.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.DecelerationParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.ExpressionUntilNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;
import com.ur.urcap.api.domain.value.expression.Expression;

public class ExpressionUntilNodeConfigImpl implements ExpressionUntilNodeConfig {

    // Constructor

    public ExpressionUntilNodeConfigImpl(DecelerationParameters decelerationParameters, Expression expression) {
        // Neither argument is null-checked, so a null simply passes through to the getters.
        deceleration = decelerationParameters;
        this.expression = expression;
    }

    // Members

    private DecelerationParameters deceleration;
    private Expression expression;

    // ExpressionUntilNodeConfig

    @Override
    public DecelerationParameters getDecelerationParameters() {
        return deceleration;
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    public UntilNodeConfig.ConfigType getConfigType() {
        // Identifies this as the expression kind, separate from the distance and I/O-input kinds.
        return UntilNodeConfig.ConfigType.EXPRESSION;
    }
}
