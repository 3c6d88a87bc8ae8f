package com.ur.urcap.domain.expression;

import com.ur.polyscope.urscript.UrscriptParser;

/**
 * Has the controller's URScript parser parse the text.
 */
public class ExpressionAnalyzerImpl implements ExpressionAnalyzer {

	@Override
	public ParseResult analyze(String controllerSafeText) {
		return new ParseResult(controllerSafeText, UrscriptParser.parseExpression(controllerSafeText));
	}
}
