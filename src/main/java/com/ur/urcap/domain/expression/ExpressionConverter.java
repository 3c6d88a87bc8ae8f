/*
 * Turns a parsed expression into an Expression object. The JSON syntax tree held by the
 * ParseResult is read into a Urscript tree, and an ASTVisitor walks it and collects Substitutions.
 * Those substitutions are then applied to a branch node built from the raw expression text.
 */
package com.ur.urcap.domain.expression;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ur.lang.StringUtils;
import com.ur.polyscope.urscript.Urscript;
import com.ur.polyscope.urscript.Visitor;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.expression.InvalidExpressionException;
import com.ur.view.domain.program.expression.ExpressionBranchNode;

import gui.program.services.ProgramReferenceService;

import java.io.IOException;

public class ExpressionConverter {
	
	private final ProgramReferenceService programReferenceService;

	private final ParseResult parseResult;

	private final ExpressionParts parts;
	
	/**
	 * Each thread lazily gets its own ObjectMapper on its first get(), so concurrent conversions
	 * never share one instance.
	 */
	private static final ThreadLocal<ObjectMapper> mapper = new ThreadLocal<ObjectMapper>() {
		@Override
		protected ObjectMapper initialValue() {
			return new ObjectMapper();
		}
	};

	public ExpressionConverter(ProgramReferenceService programReferenceService, ParseResult result, ExpressionParts parts) {
		this.programReferenceService = programReferenceService;
		this.parseResult = result;
		this.parts = parts;
	}

	public Expression convertToExpression() throws InvalidExpressionException {
		// A null or empty expression short-circuits to an empty expression without needing a
		// syntax tree.
		if (StringUtils.isNullOrEmpty(parseResult.getExpression())) {
			return new ExpressionImpl("");
		}
		Substitutions subs = new Substitutions();
		
		if (parseResult.getExpressionAST() != null) {
			try {
				// Parse or mapping failures surface as InvalidExpressionException carrying the
				// IOException message.
				Urscript urscript = mapper.get().readValue(parseResult.getExpressionAST(), Urscript.class);
				urscript.traverse(getVisitor(subs));
			} catch (IOException e) {
				throw new InvalidExpressionException(e.getMessage());
			}
			// The substitutions can only be applied after traversal has filled subs, because the
			// visitor is what adds them.
			ExpressionBranchNode expressionNodes = new ExpressionBranchNode(parseResult.getExpression());
			subs.performSubstitutions(expressionNodes);

			return new ExpressionImpl(expressionNodes);
		}
		else {
			throw new InvalidExpressionException("Could not generate abstract syntax tree");
		}
	}

	
	private Visitor getVisitor(Substitutions subs) {
		return new ASTVisitor(subs, parts, programReferenceService);
	}

}
