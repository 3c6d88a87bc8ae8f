package com.ur.urcap.domain.expression;

/**
 * Parses the controller-safe text of an expression.
 */
public interface ExpressionAnalyzer {

	ParseResult analyze(String controllerSafeText);
}
