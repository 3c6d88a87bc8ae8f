// Stand-in for the host program: the aspect around a method that carries UncaughtException; it logs what the method
// throws and throws it on.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.util.logging.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class UncaughtExceptionAspect {

    private static final UncaughtExceptionAspect INSTANCE = new UncaughtExceptionAspect();

    public static UncaughtExceptionAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.ur.polyscope.valueobjects.aspects.UncaughtException * *(..))")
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
