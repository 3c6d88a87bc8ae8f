/*
 * Lets around advice on DataModelAdapter's isSet proceed into the original body, boxing its
 * boolean result for the Object-returning run.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataModelAdapter$AjcClosure259 extends AroundClosure {
	public DataModelAdapter$AjcClosure259(Object[] args) { super(args); }
	/**
	 * The args parameter is ignored; adapter, key and join point come from the captured state in
	 * slots 0, 1 and 2.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return Conversions.booleanObject(DataModelAdapter.isSet_aroundBody258((DataModelAdapter)state[0], (String)state[1], (JoinPoint)state[2])); }
}
