/*
 * Holds one Expression fixed at construction and returns it unchanged from getExpression; getType
 * always returns EXPRESSION, marking this selection as expression-based rather than axis- or
 * feature-based.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionVectorExpression;
import com.ur.urcap.api.domain.value.expression.Expression;

public class DirectionVectorExpressionImpl implements DirectionVectorExpression {

	
	private final Expression expression;

	
	public DirectionVectorExpressionImpl(Expression expression) {
		this.expression = expression;
	}

	@Override
	public Expression getExpression() {
		return this.expression;
	}

	@Override
	public SelectionType getType() {
		return SelectionType.EXPRESSION;
	}
}
