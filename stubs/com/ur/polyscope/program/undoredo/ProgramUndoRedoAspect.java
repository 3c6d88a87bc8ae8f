// Stand-in for the host program: the aspect woven code calls around a program change; it keeps no undo history and runs the method.
package com.ur.polyscope.program.undoredo;

import org.aspectj.lang.ProceedingJoinPoint;

public class ProgramUndoRedoAspect {

    private static final ProgramUndoRedoAspect INSTANCE = new ProgramUndoRedoAspect();

    public static ProgramUndoRedoAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
