/*
 * Until-node condition that stops on reaching a waypoint and has no state of its own. Its only
 * method, getConfigType, runs through UncaughtExceptionAspect. It uses a static join-point part
 * built once at class load and a closure that calls back into a static body returning
 * REACHED_WAYPOINT.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.ReachedWaypointUntilNodeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReachedWaypointUntilNodeConfigImpl implements ReachedWaypointUntilNodeConfig{
    /**
     * Set only by ajc$preClinit and used by getConfigType each time it builds a JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs before any instance method, so ajc$tjp_0 is set before getConfigType first uses it.
        ajc$preClinit();
    }

    // Runs the body through UncaughtExceptionAspect
    @Override
    public ConfigType getConfigType() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The instance goes at index 0 and the join point at index 1, matching the casts in
        // ReachedWaypointUntilNodeConfigImpl$AjcClosure1.run.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (ConfigType) aspect.aroundMethod(new ReachedWaypointUntilNodeConfigImpl$AjcClosure1(os)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * The result is a constant, and the instance and join point are not read.
     */
    static final ConfigType getConfigType_aroundBody0(ReachedWaypointUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return ConfigType.REACHED_WAYPOINT;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ReachedWaypointUntilNodeConfigImpl.java",
                ReachedWaypointUntilNodeConfigImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigType",
                "com.ur.urcap.domain.program.configurations.until.ReachedWaypointUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig$ConfigType"),
                11);
    }
}
