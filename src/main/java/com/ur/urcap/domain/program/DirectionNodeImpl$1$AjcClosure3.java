/*
 * Around closure that the AspectJ runtime invokes when the outer advice proceeds. run unpacks six
 * state slots by fixed position (builder, speed, handler, acceleration, handler, join point) and
 * calls setToolMotionParameters_aroundBody2.
 */
package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the not-null check of setToolMotionParameters when the uncaught-exception aspect proceeds.
 */
public class DirectionNodeImpl$1$AjcClosure3 extends AroundClosure {

	public DirectionNodeImpl$1$AjcClosure3(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The casts depend on the order in which the state was packed; a mismatched slot throws
		// ClassCastException.
		return DirectionNodeImpl$1.setToolMotionParameters_aroundBody2((DirectionNodeImpl$1) state[0], (Speed) state[1], (ErrorHandler) state[2],
				(Acceleration) state[3], (ErrorHandler) state[4], (JoinPoint) state[5]);
	}
}
