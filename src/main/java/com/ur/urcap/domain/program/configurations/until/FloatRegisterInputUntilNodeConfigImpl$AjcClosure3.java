/*
 * Lets UncaughtExceptionAspect run the getThreshold body as an AspectJ around closure, reading the
 * config and join point from state.
 */
package com.ur.urcap.domain.program.configurations.until;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FloatRegisterInputUntilNodeConfigImpl$AjcClosure3 extends AroundClosure {

   public FloatRegisterInputUntilNodeConfigImpl$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The float result is boxed with Conversions.floatObject because run must return Object, and
      // getThreshold unboxes it again with Conversions.floatValue.
      return Conversions.floatObject(FloatRegisterInputUntilNodeConfigImpl
                                             .getThreshold_aroundBody2((FloatRegisterInputUntilNodeConfigImpl)state[0], (JoinPoint)state[1]));
   }
}
