package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setConfig when the uncaught-exception aspect proceeds; the state holds the node, the
 * config and the join point.
 */
public class DirectionNodeImpl$AjcClosure5 extends AroundClosure {

	public DirectionNodeImpl$AjcClosure5(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return DirectionNodeImpl.setConfig_aroundBody4((DirectionNodeImpl) state[0], (DirectionNodeConfig) state[1], (JoinPoint) state[2]);
	}
}
