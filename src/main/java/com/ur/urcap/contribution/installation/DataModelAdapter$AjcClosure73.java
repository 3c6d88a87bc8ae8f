/*
 * Lets around advice on a second DataModelAdapter int set proceed into its own body, unboxing the
 * stored value.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataModelAdapter$AjcClosure73 extends AroundClosure {
	public DataModelAdapter$AjcClosure73(Object[] args) { super(args); }
	/**
	 * Slot 2 arrives boxed and is unboxed with Conversions.intValue; run returns null because
	 * nothing comes back from the body.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; DataModelAdapter.set_aroundBody72((DataModelAdapter)state[0], (String)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]); return null; }
}
