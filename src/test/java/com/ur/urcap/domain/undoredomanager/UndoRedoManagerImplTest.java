/*
 * Tests that the undo-redo manager runs a plug-in's changes only on the AWT event thread. Off that
 * thread, it hands an IllegalStateException to the exception dialog instead of running the
 * changes. An exception thrown by the changes goes to the same dialog with the plug-in's class
 * instead of propagating. The proxy collects every dialog call into a shared list, which the test
 * reads in steps and clears between them.
 */
package com.ur.urcap.domain.undoredomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.contribution.ExceptionHandling;

import java.awt.EventQueue;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UndoRedoManagerImplTest {

    /** What the exception dialog was asked to show: the exception and the plug-in class. */
    private final List<Object> shown = new ArrayList<Object>();
    /**
     * For each call, the proxy records the method name, the first argument (the exception) and the
     * third (the plug-in class). It skips the exit point and returns null.
     */
    private final UndoRedoManagerImpl manager = new UndoRedoManagerImpl((ExceptionHandling) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ExceptionHandling.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    shown.add(method.getName());
                    shown.add(args[0]);
                    shown.add(args[2]);
                    return null;
                }
            }));

    @Test
    public void thePluginsChangesAreRunOnTheUiThreadOnlyAndTheirExceptionIsShownNotThrown() throws Exception {
        final List<String> changes = new ArrayList<String>();
        final UndoableChanges renaming = new UndoableChanges() {
            @Override
            public void executeChanges() {
                changes.add("renamed node");
            }
        };
        // This call comes from the JUnit thread, so nothing runs, and the error is reported with
        // the class of the UndoableChanges.
        manager.recordChanges(renaming);
        assertEquals("[]", changes.toString());
        assertEquals("showURCapExceptionDialog", shown.get(0));
        assertEquals("executeIfUIThread must be called on the UI thread", ((IllegalStateException) shown.get(1)).getMessage());
        assertSame(renaming.getClass(), shown.get(2));
        // The list is cleared so the next step sees only its own reports.
        shown.clear();

        // invokeAndWait returns only after the task has run on the event thread, so the list can
        // be checked right after.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                manager.recordChanges(renaming);
            }
        });
        assertEquals("[renamed node]", changes.toString());
        assertEquals(0, shown.size());

        final IllegalStateException fault = new IllegalStateException("plug-in fault");
        final UndoableChanges failing = new UndoableChanges() {
            @Override
            public void executeChanges() {
                throw fault;
            }
        };
        // Had the fault escaped recordChanges, invokeAndWait would throw. The dialog gets it
        // instead, together with the failing class.
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                manager.recordChanges(failing);
            }
        });
        assertEquals("showURCapExceptionDialog", shown.get(0));
        assertSame(fault, shown.get(1));
        assertSame(failing.getClass(), shown.get(2));
    }
}
