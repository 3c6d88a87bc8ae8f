package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.DirectionNodeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setConfig under the uncaught-exception aspect when the undo aspect proceeds; the state
 * holds the node, the config and the join point.
 */
public class DirectionNodeImpl$AjcClosure7 extends AroundClosure {

	public DirectionNodeImpl$AjcClosure7(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return DirectionNodeImpl.setConfig_aroundBody6((DirectionNodeImpl) state[0], (DirectionNodeConfig) state[1], (JoinPoint) state[2]);
	}
}
