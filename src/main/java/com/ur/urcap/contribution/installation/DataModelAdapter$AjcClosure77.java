/*
 * Lets around advice on a DataModelAdapter long set proceed into the original body, unboxing the
 * value it stored.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataModelAdapter$AjcClosure77 extends AroundClosure {
	public DataModelAdapter$AjcClosure77(Object[] args) { super(args); }
	/**
	 * Conversions.longValue turns the boxed slot 2 back into a long; the body's result is not
	 * used, so run returns null.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; DataModelAdapter.set_aroundBody76((DataModelAdapter)state[0], (String)state[1], Conversions.longValue(state[2]), (JoinPoint)state[3]); return null; }
}
