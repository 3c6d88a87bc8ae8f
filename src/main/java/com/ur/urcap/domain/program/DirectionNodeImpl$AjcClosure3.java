package com.ur.urcap.domain.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs getConfig when the aspect proceeds; the state holds the node and the join point.
 */
public class DirectionNodeImpl$AjcClosure3 extends AroundClosure {

	public DirectionNodeImpl$AjcClosure3(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return DirectionNodeImpl.getConfig_aroundBody2((DirectionNodeImpl) state[0], (JoinPoint) state[1]);
	}
}
