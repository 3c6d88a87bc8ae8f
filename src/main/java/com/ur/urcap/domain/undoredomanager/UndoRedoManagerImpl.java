/*
 * Runs a caller's batch of undoable changes as one compound program change. Any failure is logged
 * and shown in a URCap exception dialog instead of reaching the caller. The thread check marked on
 * executeIfUIThread fails the same way, and its failure is caught and reported in the same place.
 */
package com.ur.urcap.domain.undoredomanager;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ThrowIfNonUIThread;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.logging.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UndoRedoManagerImpl implements UndoRedoManager {

    /**
     * Fixed frame given to the dialog as the exit point of the failing call; line number -2 is the
     * StackTraceElement convention for a native method.
     */
    private final StackTraceElement invokeExitPoint = new StackTraceElement("sun.reflect.NativeMethodAccessorImpl", "invoke0", "NativeMethodAccessorImpl.java", -2);

    private ExceptionHandling exceptionHandling;

    @Inject
    public UndoRedoManagerImpl(final ExceptionHandling exceptionHandling) {
        this.exceptionHandling = exceptionHandling;
    }

    @CompoundProgramChange
    @Override
    public void recordChanges(@NotNull final UndoableChanges undoableChanges) {
        try {
            executeIfUIThread(undoableChanges);
        } catch (Throwable e) {
            Log.error(e.getMessage(), e);
            exceptionHandling.showURCapExceptionDialog(e, invokeExitPoint, undoableChanges.getClass());
        }
    }

    @ThrowIfNonUIThread
    public void executeIfUIThread(final UndoableChanges undoableChanges) {
        undoableChanges.executeChanges();
    }

}
