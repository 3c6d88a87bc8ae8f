/*
 * Bundles three parts of a direction node configuration into one object: motion parameters, a
 * feature selection and a direction selection. The constructor stores each argument as given, and
 * each getter returns its reference unchanged, so the set of parts cannot change after
 * construction. Which kind of value each part holds is read from that part's own getType, not from
 * this class.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.FeatureSelection;

public class DirectionNodeConfigImpl implements DirectionNodeConfig {

	/**
	 * Either ToolMotionParametersImpl or SharedDirectionMotionParameters; getType tells which one.
	 */
	private final DirectionMotionParameters toolMotionParameters;
	private final FeatureSelection feature;
	private final DirectionSelection directionSelection;

	/**
	 * No argument is checked here, so a null passed in comes back from the matching getter.
	 */
	public DirectionNodeConfigImpl(DirectionMotionParameters toolMotionParameters, FeatureSelection feature,
								   DirectionSelection directionSelection) {
		this.toolMotionParameters = toolMotionParameters;
		this.feature = feature;
		this.directionSelection = directionSelection;
	}

	@Override
	public DirectionMotionParameters getDirectionMotionParameters() {
		return toolMotionParameters;
	}

	@Override
	public FeatureSelection getFeature() {
		return feature;
	}

	@Override
	public DirectionSelection getDirectionSelection() {
		return directionSelection;
	}
}
