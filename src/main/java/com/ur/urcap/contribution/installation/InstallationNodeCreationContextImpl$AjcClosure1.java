/*
 * Wraps the getter body as an AspectJ around-closure. Its state array holds the context at index 0
 * and the join point at index 1, and run reads both to return the stored creation type.
 */
package com.ur.urcap.contribution.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstallationNodeCreationContextImpl$AjcClosure1 extends AroundClosure {
   public InstallationNodeCreationContextImpl$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] closureState = this.state;
      InstallationNodeCreationContextImpl context = (InstallationNodeCreationContextImpl)closureState[0];
      JoinPoint point = (JoinPoint)closureState[1];
      return InstallationNodeCreationContextImpl.getNodeCreationType_aroundBody0(context, point);
   }
}
