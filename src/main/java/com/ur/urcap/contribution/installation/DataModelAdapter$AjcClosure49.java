/*
 * Lets around advice on DataModelAdapter's int-array get proceed into the original body, returning
 * its result as is.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure49 extends AroundClosure {
	public DataModelAdapter$AjcClosure49(Object[] args) { super(args); }
	/**
	 * Slot 2 must hold an int array, or the cast throws ClassCastException.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody48((DataModelAdapter)state[0], (String)state[1], (int[])state[2], (JoinPoint)state[3]); }
}
