/*
 * Immutable record of one replacement: the node to insert and the from/to positions that
 * Substitutions hands to removeRange and insertElementAt.
 */
package com.ur.urcap.domain.expression;

import com.ur.view.domain.program.expression.ExpressionNode;

public class Substitution {
	
	private final ExpressionNode node;
	private final int from;
	private final int to;
	
	public Substitution(ExpressionNode node, int from, int to) {
		this.node = node;
		this.from = from;
		this.to = to;
	}

	public ExpressionNode getNode() {
		return node;
	}

	public int getFrom() {
		return from;
	}

	public int getTo() {
		return to;
	}

}
