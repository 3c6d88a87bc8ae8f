/*
 * Lets around advice on a second DataModelAdapter String set proceed into its own body with the
 * captured value.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure97 extends AroundClosure {
	public DataModelAdapter$AjcClosure97(Object[] args) { super(args); }
	/**
	 * Slot 2 is cast straight to String; run returns null because nothing comes back from the
	 * body.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; DataModelAdapter.set_aroundBody96((DataModelAdapter)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]); return null; }
}
