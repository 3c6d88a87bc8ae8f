/*
 * Holds one Axis fixed at construction and returns it from getAxis; getType returns the constant
 * AXIS whichever axis is held.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionAxis;

public class DirectionAxisImpl implements DirectionAxis {
	
	private final Axis axis;

	public DirectionAxisImpl(Axis axis) {
		this.axis = axis;
	}
	
	@Override
	public Axis getAxis() {
		return this.axis;
	}

	@Override
	public SelectionType getType() {
		return SelectionType.AXIS;
	}
}
