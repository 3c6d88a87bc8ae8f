/*
 * Immutable pair of tool speed and tool acceleration, passed to the constructor and returned
 * unchanged by the two getters. getType returns TOOL_MOTION, the counterpart of
 * SharedDirectionMotionParameters, which holds no values and reports SHARED_MOTION.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.ToolMotionParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

public class ToolMotionParametersImpl implements ToolMotionParameters {

	
	private final Speed speed;
	private final Acceleration acceleration;

	
	/**
	 * Neither argument is validated; whatever is passed, including null, is returned as is.
	 */
	public ToolMotionParametersImpl(Speed speed, Acceleration acceleration) {
		this.speed = speed;
		this.acceleration = acceleration;
	}

	@Override
	public Speed getToolSpeed() {
		return speed;
	}

	@Override
	public Acceleration getToolAcceleration() {
		return acceleration;
	}

	@Override
	public ParameterType getType() {
		return DirectionMotionParameters.ParameterType.TOOL_MOTION;
	}
}
