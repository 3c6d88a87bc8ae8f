package com.ur.urcap.domain.expression;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of an expression in order; each part's index is where its controller-safe text
 * starts in the whole controller-safe text.
 */
public class ExpressionParts {

	private final List<ExpressionPart> parts = new ArrayList<ExpressionPart>();

	private final StringBuilder controllerSafe = new StringBuilder();

	public void add(ExpressionPart part) {
		part.setIndex(controllerSafe.length());
		controllerSafe.append(part.getControllerSafe());
		parts.add(part);
	}

	public String getControllerSafe() {
		return controllerSafe.toString();
	}

	/**
	 * The entity part whose controller-safe text is the identifier found at start..end, padding
	 * around it included; null if the identifier is not one.
	 */
	public ExpressionPart getEntityPart(String identifier, int start, int end) {
		for (ExpressionPart part : parts) {
			int partEnd = part.getIndex() + part.getControllerSafe().length();
			if (part.getNamedEntity() != null && part.getIndex() <= start && end <= partEnd
					&& part.getControllerSafe().trim().equals(identifier)) {
				return part;
			}
		}
		return null;
	}
}
