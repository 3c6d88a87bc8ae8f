/*
 * Lets around advice on DataModelAdapter's Device-typed get proceed into the original body, which
 * also takes a Class argument.
 */
package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.domain.device.Device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure63 extends AroundClosure {
	public DataModelAdapter$AjcClosure63(Object[] args) { super(args); }
	/**
	 * Unlike the other get closures, state has five slots: the Class sits in slot 3, so the join
	 * point moves to slot 4.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody62((DataModelAdapter)state[0], (String)state[1], (Device)state[2], (Class)state[3], (JoinPoint)state[4]); }
}
