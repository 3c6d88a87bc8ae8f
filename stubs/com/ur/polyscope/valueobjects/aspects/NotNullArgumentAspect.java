// Stand-in for the host program: the aspect around a method whose parameters carry NotNull or StringNotNullOrEmpty;
// a null (or empty) argument there is refused with IllegalArgumentException.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;

import java.lang.annotation.Annotation;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Checks a method's arguments before it runs: a null argument whose parameter carries NotNull or
 * StringNotNullOrEmpty, or an empty one under StringNotNullOrEmpty, stops the call with
 * IllegalArgumentException naming its 1-based position.
 */
@Aspect
public class NotNullArgumentAspect {

    private static final NotNullArgumentAspect INSTANCE = new NotNullArgumentAspect();

    public static NotNullArgumentAspect aspectOf() {
        return INSTANCE;
    }

    /** For the classes woven by hand, which call the aspect themselves. */
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return aroundCheckedArguments(joinPoint);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Around("execution(* *(.., @com.ur.polyscope.valueobjects.validation.NotNull (*), ..))"
            + " || execution(* *(.., @com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty (*), ..))")
    public Object aroundCheckedArguments(ProceedingJoinPoint joinPoint) throws Throwable {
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
        return joinPoint.proceed();
    }
}
