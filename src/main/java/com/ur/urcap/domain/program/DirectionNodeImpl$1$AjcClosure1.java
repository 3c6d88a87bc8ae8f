package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Stores the tool motion parameters when the not-null aspect proceeds; the state holds the
 * builder, the four arguments and the join point.
 */
public class DirectionNodeImpl$1$AjcClosure1 extends AroundClosure {

	public DirectionNodeImpl$1$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return DirectionNodeImpl$1.setToolMotionParameters_aroundBody0((DirectionNodeImpl$1) state[0], (Speed) state[1], (ErrorHandler) state[2],
				(Acceleration) state[3], (ErrorHandler) state[4], (JoinPoint) state[5]);
	}
}
