/*
 * Stateless motion-parameter choice with no speed or acceleration; getType, always SHARED_MOTION,
 * is what distinguishes it from ToolMotionParametersImpl.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionMotionParameters;

public class SharedDirectionMotionParameters implements DirectionMotionParameters {

	@Override
	public ParameterType getType() {
		return DirectionMotionParameters.ParameterType.SHARED_MOTION;
	}
}
