/*
 * Lets around advice on DataModelAdapter's TCP-typed get proceed into the original body and return
 * its result unchanged.
 */
package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.domain.tcp.TCP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure59 extends AroundClosure {
	public DataModelAdapter$AjcClosure59(Object[] args) { super(args); }
	/**
	 * The args parameter is ignored; state holds adapter, key, TCP argument and join point in
	 * slots 0 to 3.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody58((DataModelAdapter)state[0], (String)state[1], (TCP)state[2], (JoinPoint)state[3]); }
}
