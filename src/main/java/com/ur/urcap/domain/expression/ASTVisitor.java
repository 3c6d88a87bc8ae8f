package com.ur.urcap.domain.expression;

import com.ur.polyscope.urscript.Visitor;

import gui.program.services.ProgramReferenceService;

/**
 * Records, for each identifier of the AST that stands for a named entity of the parts, the
 * substitution of that part's text by a reference to the entity.
 */
public class ASTVisitor implements Visitor {

	private final Substitutions substitutions;

	private final ExpressionParts parts;

	private final ProgramReferenceService programReferenceService;

	public ASTVisitor(Substitutions substitutions, ExpressionParts parts, ProgramReferenceService programReferenceService) {
		this.substitutions = substitutions;
		this.parts = parts;
		this.programReferenceService = programReferenceService;
	}

	@Override
	public void visitIdentifier(String name, int start, int end) {
		ExpressionPart part = parts.getEntityPart(name, start, end);
		if (part != null) {
			substitutions.add(new Substitution(programReferenceService.createReferenceNode(part.getNamedEntity()),
					part.getIndex(), part.getIndex() + part.getControllerSafe().length()));
		}
	}
}
