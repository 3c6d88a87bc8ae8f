package com.ur.urcap.domain.expression;

/**
 * The text given to the parser and the AST it gave as JSON, null when the text is not an
 * expression.
 */
public class ParseResult {

	private final String expression;

	private final String expressionAST;

	public ParseResult(String expression, String expressionAST) {
		this.expression = expression;
		this.expressionAST = expressionAST;
	}

	public String getExpression() {
		return expression;
	}

	public String getExpressionAST() {
		return expressionAST;
	}
}
