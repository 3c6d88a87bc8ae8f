/*
 * Holds the config instance and join point so that UncaughtExceptionAspect can run the getInput
 * body as an AspectJ around closure.
 */
package com.ur.urcap.domain.program.configurations.until;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FloatRegisterInputUntilNodeConfigImpl$AjcClosure1 extends AroundClosure {

   public FloatRegisterInputUntilNodeConfigImpl$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // Expects state[0] to be the config and state[1] the join point, matching the array that
      // getInput builds.
      return FloatRegisterInputUntilNodeConfigImpl.getInput_aroundBody0((FloatRegisterInputUntilNodeConfigImpl)state[0], (JoinPoint)state[1]);
   }
}
