/*
 * Holds the node creation type handed to an installation node and returns it through the
 * uncaught-exception aspect's around advice. The static initializer builds the method-execution
 * join point description once. Each getNodeCreationType call wraps this object and a fresh join
 * point in a closure, and the aspect decides when to run the body that reads the field.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.contribution.installation.CreationContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InstallationNodeCreationContextImpl implements CreationContext {
   private final NodeCreationType nodeCreationType;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      // This must run before any getter call, because the getter passes ajc$tjp_0 to makeJP.
      ajc$preClinit();
   }

   public InstallationNodeCreationContextImpl(NodeCreationType nodeCreationType) {
      this.nodeCreationType = nodeCreationType;
   }

   // Runs the getter through the uncaught-exception aspect's around advice.
   public NodeCreationType getNodeCreationType() {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
      UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
      Object[] state = new Object[]{this, point};
      return (NodeCreationType)aspect.aroundMethod(new InstallationNodeCreationContextImpl$AjcClosure1(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * The closure's run delegates here; the point argument is not read.
    */
   static final NodeCreationType getNodeCreationType_aroundBody0(InstallationNodeCreationContextImpl ajc$this, JoinPoint point) {
      return ajc$this.nodeCreationType;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("InstallationNodeCreationContextImpl.java", InstallationNodeCreationContextImpl.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getNodeCreationType", "com.ur.urcap.contribution.installation.InstallationNodeCreationContextImpl", "", "", "", "com.ur.urcap.api.contribution.installation.CreationContext$NodeCreationType"), 14);
   }
}
