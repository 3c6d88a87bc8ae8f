/*
 * Lets around advice on DataModelAdapter's boolean-array get proceed into the original body,
 * returning its result as is.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure47 extends AroundClosure {
	public DataModelAdapter$AjcClosure47(Object[] args) { super(args); }
	/**
	 * Slot 2 must hold a boolean array, or the cast throws ClassCastException.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody46((DataModelAdapter)state[0], (String)state[1], (boolean[])state[2], (JoinPoint)state[3]); }
}
