package com.ur.urcap.domain.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createConfigBuilder when the aspect proceeds; the state holds the node and the join point.
 */
public class DirectionNodeImpl$AjcClosure1 extends AroundClosure {

	public DirectionNodeImpl$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return DirectionNodeImpl.createConfigBuilder_aroundBody0((DirectionNodeImpl) state[0], (JoinPoint) state[1]);
	}
}
