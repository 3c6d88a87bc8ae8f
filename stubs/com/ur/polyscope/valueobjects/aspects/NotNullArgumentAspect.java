// Stand-in for the host program: the aspect that woven code calls around a method whose parameters carry
// NotNull or StringNotNullOrEmpty; a null (or empty) argument there is refused with IllegalArgumentException.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;

import java.lang.annotation.Annotation;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

public class NotNullArgumentAspect {

    private static final NotNullArgumentAspect INSTANCE = new NotNullArgumentAspect();

    public static NotNullArgumentAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        Annotation[][] annotations = ((MethodSignature) joinPoint.getSignature()).getMethod().getParameterAnnotations();
        Object[] arguments = joinPoint.getArgs();
        for (int i = 0; i < arguments.length; i++) {
            for (Annotation annotation : annotations[i]) {
                boolean empty = annotation instanceof StringNotNullOrEmpty && "".equals(arguments[i]);
                if ((annotation instanceof NotNull || annotation instanceof StringNotNullOrEmpty) && (arguments[i] == null || empty)) {
                    throw new IllegalArgumentException("Argument " + (i + 1) + " of " + joinPoint.getSignature().getName()
                            + " must not be " + (empty ? "empty" : "null"));
                }
            }
        }
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
