/*
 * Lets around advice on DataModelAdapter's second remove variant proceed into its own body, boxing
 * that boolean result for run.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataModelAdapter$AjcClosure263 extends AroundClosure {
	public DataModelAdapter$AjcClosure263(Object[] args) { super(args); }
	/**
	 * The args parameter is ignored; adapter, key and join point are read from state slots 0, 1
	 * and 2.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return Conversions.booleanObject(DataModelAdapter.remove_aroundBody262((DataModelAdapter)state[0], (String)state[1], (JoinPoint)state[2])); }
}
