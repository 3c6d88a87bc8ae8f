package com.ur.urcap.domain.program.configurations.until;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReachedWaypointUntilNodeConfigImpl$AjcClosure1 extends AroundClosure {

   public ReachedWaypointUntilNodeConfigImpl$AjcClosure1(Object[] os) {
      super(os);
   }

   /**
    * This runs when the aspect proceeds. It casts state[0] to the config and state[1] to the join
    * point.
    */
   public Object run(Object[] os) {
      Object[] state = this.state;
      return ReachedWaypointUntilNodeConfigImpl.getConfigType_aroundBody0((ReachedWaypointUntilNodeConfigImpl)state[0], (JoinPoint)state[1]);
   }
}
