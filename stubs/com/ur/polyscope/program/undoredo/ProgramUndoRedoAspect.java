// Stand-in for the host program: the aspect around the methods that carry the undo/redo annotations of this package.
// It refuses a call off the UI thread (ThrowIfNonUIThread) or outside a compound change (ThrowIfNonCompoundProgramChanges),
// and runs the method in the mode of UndoRedoStack that its annotations name.
package com.ur.polyscope.program.undoredo;

import com.ur.polyscope.program.undoredo.UndoRedoStack.Mode;

import java.awt.EventQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class ProgramUndoRedoAspect {

    private static final ProgramUndoRedoAspect INSTANCE = new ProgramUndoRedoAspect();

    public static ProgramUndoRedoAspect aspectOf() {
        return INSTANCE;
    }

    /** For the classes woven by hand, which call the aspect themselves. */
    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        try {
            return aroundProgramChange(joinPoint);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Around("execution(@com.ur.polyscope.program.undoredo.ThrowIfNonUIThread * *(..))"
            + " || execution(@com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges * *(..))"
            + " || execution(@com.ur.polyscope.program.undoredo.CompoundProgramChange * *(..))"
            + " || execution(@com.ur.polyscope.program.undoredo.IgnoreProgramChanges * *(..))"
            + " || execution(@com.ur.polyscope.program.undoredo.DenyProgramChanges * *(..))")
    public Object aroundProgramChange(ProceedingJoinPoint joinPoint) throws Throwable {
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        boolean uiThread = EventQueue.isDispatchThread();
        if (method.isAnnotationPresent(ThrowIfNonUIThread.class) && !uiThread) {
            throw new IllegalStateException(method.getName() + " must be called on the UI thread");
        }
        Mode current = UndoRedoStack.currentMode();
        if (method.isAnnotationPresent(ThrowIfNonCompoundProgramChanges.class) && current != Mode.COMPOUND
                && current != Mode.IGNORED) {
            throw current == Mode.DENIED ? UndoRedoStack.denied(method.getName()) : new IllegalStateException("The program is changed by "
                    + method.getName() + " outside a compound change: make the change inside UndoRedoManager.recordChanges");
        }
        // Innermost last: a method that both ignores and compounds its changes ignores them.
        List<Mode> entered = new ArrayList<Mode>();
        if (method.isAnnotationPresent(CompoundProgramChange.class)) {
            entered.add(Mode.COMPOUND);
        }
        IgnoreProgramChanges ignore = method.getAnnotation(IgnoreProgramChanges.class);
        if (ignore != null && !(ignore.NonUIThreadOnly() && uiThread)) {
            entered.add(Mode.IGNORED);
        }
        if (method.isAnnotationPresent(DenyProgramChanges.class)) {
            entered.add(Mode.DENIED);
        }
        for (Mode mode : entered) {
            UndoRedoStack.enter(mode);
        }
        try {
            return joinPoint.proceed();
        } finally {
            for (int i = 0; i < entered.size(); i++) {
                UndoRedoStack.exit();
            }
        }
    }
}
