/*
 * Wraps an ExpressionBranchNode as the API's Expression. Text given to the string constructor
 * becomes a new branch node, and toString delegates to the wrapped node.
 */
package com.ur.urcap.domain.expression;

import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

public class ExpressionImpl implements Expression {

	private ExpressionBranchNode expressionBranchNode;

	/**
	 * ExpressionConverter uses this constructor for the empty-expression case.
	 */
	public ExpressionImpl(String expression) {
		expressionBranchNode = new ExpressionBranchNode(expression);
	}

	public ExpressionImpl(ExpressionBranchNode expressionBranchNode) {
		this.expressionBranchNode = expressionBranchNode;
	}

	public ExpressionBranchNode getExpressionBranchNode() {
		return expressionBranchNode;
	}
	
	@Override
	public String toString(){
		return expressionBranchNode.toString();
	}


}
