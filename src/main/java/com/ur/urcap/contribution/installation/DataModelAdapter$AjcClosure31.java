/*
 * Lets around advice on DataModelAdapter's Pose-typed get proceed into the original body and
 * return its result unchanged.
 */
package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.domain.value.Pose;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure31 extends AroundClosure {
	public DataModelAdapter$AjcClosure31(Object[] args) { super(args); }
	/**
	 * The args parameter is ignored; state holds adapter, key, Pose argument and join point in
	 * that order.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody30((DataModelAdapter)state[0], (String)state[1], (Pose)state[2], (JoinPoint)state[3]); }
}
