/*
 * Stateless feature selection with no fields; getType returning SHARED is its only information.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.FeatureSelection;

public class SharedFeatureSelectionImpl implements FeatureSelection {

	@Override
	public SelectionType getType() {
		return SelectionType.SHARED;
	}
}
