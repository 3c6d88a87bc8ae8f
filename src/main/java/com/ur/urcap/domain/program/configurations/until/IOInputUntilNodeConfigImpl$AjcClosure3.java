/*
 * Lets UncaughtExceptionAspect run the getConfigType body as an AspectJ around closure, using the
 * config in state[0] and the join point in state[1].
 */
package com.ur.urcap.domain.program.configurations.until;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IOInputUntilNodeConfigImpl$AjcClosure3 extends AroundClosure {

   public IOInputUntilNodeConfigImpl$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      return IOInputUntilNodeConfigImpl.getConfigType_aroundBody2((IOInputUntilNodeConfigImpl)state[0], (JoinPoint)state[1]);
   }
}
