/*
 * Lets around advice on DataModelAdapter's remove proceed into the original body, boxing its
 * boolean result for the Object-returning run.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataModelAdapter$AjcClosure261 extends AroundClosure {
	public DataModelAdapter$AjcClosure261(Object[] args) { super(args); }
	/**
	 * The args parameter is ignored; the slot order 0 adapter, 1 key, 2 join point must match how
	 * state was packed.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return Conversions.booleanObject(DataModelAdapter.remove_aroundBody260((DataModelAdapter)state[0], (String)state[1], (JoinPoint)state[2])); }
}
