/*
 * Lets around advice on a DataModelAdapter int set proceed into the original body, unboxing the
 * value it stored.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataModelAdapter$AjcClosure71 extends AroundClosure {
	public DataModelAdapter$AjcClosure71(Object[] args) { super(args); }
	/**
	 * Conversions.intValue turns the boxed slot 2 back into an int; the body's result is not used,
	 * so run returns null.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; DataModelAdapter.set_aroundBody70((DataModelAdapter)state[0], (String)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]); return null; }
}
