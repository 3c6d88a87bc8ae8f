/*
 * Collects plain text and named entities as ordered parts, then parses and converts them only when
 * build is called. Each append method turns its argument into a NamedEntity and adds a part whose
 * controller-safe text is a numbered placeholder. build joins all parts, has the analyzer parse
 * that text, and hands the parse result and the parts to ExpressionConverter. For example,
 * append("1 + ") then an entity gives "1 +  _entity0_ ", with the entity part at index 4.
 */
package com.ur.urcap.domain.expression;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.expression.ExpressionBuilder;
import com.ur.urcap.api.domain.value.expression.InvalidExpressionException;
import com.ur.urcap.api.domain.variable.Variable;
import com.ur.urcap.domain.variable.AbstractVariable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.services.ProgramReferenceService;

import javax.inject.Inject;

/**
 * Builds an expression from text and named entities. Each entity is put in the controller-safe
 * text as a placeholder identifier between spaces, so that it parses whatever its name; the
 * converter then replaces the placeholder by a reference to the entity.
 */
public class ExpressionBuilderImpl implements ExpressionBuilder {

	private final ExpressionAnalyzer analyzer;

	private final ProgramReferenceService programReferenceService;

	private final VariableLookupService variableLookupService;

	/**
	 * Parts build up over every call and are never cleared, so a second build parses everything
	 * appended so far.
	 */
	private final ExpressionParts parts = new ExpressionParts();

	/**
	 * Never reset, so each placeholder in one builder is unique (_entity0_, _entity1_, …) and
	 * getEntityPart can tell them apart by identifier.
	 */
	private int entityCount;

	@Inject
	public ExpressionBuilderImpl(ExpressionAnalyzer analyzer, ProgramReferenceService programReferenceService,
			VariableLookupService variableLookupService) {
		this.analyzer = analyzer;
		this.programReferenceService = programReferenceService;
		this.variableLookupService = variableLookupService;
	}

	@Override
	public ExpressionBuilder append(String text) {
		// Display text and controller-safe text are the same; the null entity marks the part as
		// plain text, so getEntityPart skips it.
		parts.add(new ExpressionPart(text, null, text));
		return this;
	}

	@Override
	public ExpressionBuilder appendVariable(Variable variable) {
		// Only AbstractVariable exposes the underlying NamedEntity; any other implementation, or
		// null, fails this instanceof test and throws.
		if (!(variable instanceof AbstractVariable)) {
			throw new IllegalArgumentException("Variable not created by the variable factory or model");
		}
		return appendEntity(((AbstractVariable) variable).getVariable());
	}

	/**
	 * The IO's pin must be one of the program's named entities.
	 */
	@Override
	public ExpressionBuilder appendIO(IO io) {
		// The first entity whose name equals the IO's name exactly is used.
		for (NamedEntity entity : variableLookupService.getAllNamedEntities()) {
			if (entity.getName().equals(io.getName())) {
				return appendEntity(entity);
			}
		}
		throw new IllegalArgumentException("IO not available: " + io.getName());
	}

	@Override
	public ExpressionBuilder appendFeature(Feature feature) {
		NamedEntity entity = variableLookupService.featureByName(feature.getName());
		// The lookup returns null for an unknown feature name, so this becomes an
		// IllegalArgumentException.
		if (entity == null) {
			throw new IllegalArgumentException("Feature not available: " + feature.getName());
		}
		return appendEntity(entity);
	}

	private ExpressionBuilder appendEntity(NamedEntity entity) {
		// The surrounding spaces keep the placeholder a separate token even next to text without
		// spaces, e.g. "x" + entity gives "x _entity0_ ", not "x_entity0_".
		parts.add(new ExpressionPart(" _entity" + entityCount++ + "_ ", entity, entity.getName()));
		return this;
	}

	@Override
	public Expression build() throws InvalidExpressionException {
		// The whole text is parsed once, here; the converter gets both the result and the parts so
		// it can map placeholder identifiers back to their entities.
		ParseResult result = analyzer.analyze(parts.getControllerSafe());
		return new ExpressionConverter(programReferenceService, result, parts).convertToExpression();
	}
}
