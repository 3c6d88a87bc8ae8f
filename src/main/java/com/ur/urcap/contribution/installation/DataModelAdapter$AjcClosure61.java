/*
 * Lets around advice on DataModelAdapter's Feature-typed get proceed into the original body and
 * return its result unchanged.
 */
package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.domain.feature.Feature;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataModelAdapter$AjcClosure61 extends AroundClosure {
	public DataModelAdapter$AjcClosure61(Object[] args) { super(args); }
	/**
	 * The args parameter is ignored; state holds adapter, key, Feature argument and join point in
	 * slots 0 to 3.
	 */
	public Object run(Object[] args) { Object[] state = (Object[])this.state; return DataModelAdapter.get_aroundBody60((DataModelAdapter)state[0], (String)state[1], (Feature)state[2], (JoinPoint)state[3]); }
}
