/*
 * Lets around advice on DataModelAdapter's double-array get proceed into the original body,
 * returning its result as is.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure55 extends AroundClosure {
	public DataModelAdapter$AjcClosure55(Object[] args) { super(args); }
	/**
	 * Slot 2 must hold a double array, or the cast throws ClassCastException.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody54((DataModelAdapter)state[0], (String)state[1], (double[])state[2], (JoinPoint)state[3]); }
}
