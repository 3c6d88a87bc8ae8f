// Stand-in for the host program: the aspect that woven code calls around a method; it logs what the method throws and throws it on.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.util.logging.Log;

import org.aspectj.lang.ProceedingJoinPoint;

public class UncaughtExceptionAspect {

    private static final UncaughtExceptionAspect INSTANCE = new UncaughtExceptionAspect();

    public static UncaughtExceptionAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundMethod(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            Log.error("Uncaught exception in " + joinPoint.getSignature(), e);
            throw e;
        } catch (Throwable t) {
            Log.error("Uncaught exception in " + joinPoint.getSignature(), t);
            throw new RuntimeException(t);
        }
    }
}
