/*
 * Lets around advice on a DataModelAdapter String set proceed into the original body with the
 * captured value.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure95 extends AroundClosure {
	public DataModelAdapter$AjcClosure95(Object[] args) { super(args); }
	/**
	 * The String needs no unboxing, only a cast; run returns null since the body's result is
	 * unused.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; DataModelAdapter.set_aroundBody94((DataModelAdapter)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]); return null; }
}
