/*
 * Lets UncaughtExceptionAspect run the getType body as an AspectJ around closure, using the config
 * in state[0] and the join point in state[1].
 */
package com.ur.urcap.domain.program.configurations.until;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FloatRegisterInputUntilNodeConfigImpl$AjcClosure9 extends AroundClosure {

   public FloatRegisterInputUntilNodeConfigImpl$AjcClosure9(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      return FloatRegisterInputUntilNodeConfigImpl.getType_aroundBody8((FloatRegisterInputUntilNodeConfigImpl)state[0], (JoinPoint)state[1]);
   }
}
