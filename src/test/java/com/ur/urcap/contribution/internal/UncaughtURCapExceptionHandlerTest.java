/*
 * Checks that the default uncaught-exception handler blames a URCap bundle when the bundle's
 * classes are tied to the exception, and passes every other exception to the handler it replaced.
 * Through static setters the test installs a recording ExceptionHandling proxy and a
 * FrameworkAdapter that knows one bundle. It sets a recording default handler to act as the
 * previous one, then calls onInitFinished. Five threads then fail in turn, some after classes were
 * registered for their exception with setStackTraceClassesForThrowable. The two lists show which
 * failures were shown for URCapWorker and which were passed on, in order.
 */
package com.ur.urcap.contribution.internal;

import static org.junit.Assert.assertEquals;

import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.exception.FrameworkAdapter;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class UncaughtURCapExceptionHandlerTest {

    /** A URCap's code, run in a thread of its own. */
    private static class URCapWorker implements Runnable {
        @Override
        public void run() {
            throw new IllegalStateException("worker failed");
        }
    }

    /** The URCap's bundle: it holds URCapWorker only. */
    private final Bundle urcap = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Bundle.class}, (proxy, method, arguments) -> {
        // The bundle has an entry only for URCapWorker's class file, e.g.
        // com/ur/urcap/contribution/internal/UncaughtURCapExceptionHandlerTest$URCapWorker.class,
        // so no other class counts as the bundle's own; loadClass loads by name with
        // Class.forName.
        String workerEntry = URCapWorker.class.getName().replace(".", "/") + ".class";
        if (method.getName().equals("getEntry")) {
            return arguments[0].equals(workerEntry) ? new URL("file:/urcap/" + workerEntry) : null;
        } else if (method.getName().equals("loadClass")) {
            return Class.forName((String) arguments[0]);
        }
        // equals compares by identity; every other method answers null.
        return method.getName().equals("equals") ? proxy == arguments[0] : null;
    });

    /**
     * join returns only after the thread has died, so the uncaught handler is done with its
     * exception before the next step.
     */
    private static void runInThread(Runnable code) throws InterruptedException {
        Thread thread = new Thread(code);
        thread.start();
        thread.join();
    }

    @Test
    public void anUncaughtExceptionInAURCapsThreadIsAttributedToItsBundle() throws Exception {
        // Synchronized lists, because both handlers add to them from the failing threads.
        final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
        final List<String> toPreviousHandler = Collections.synchronizedList(new ArrayList<String>());
        // Records each call as method name, simple name of the class given as third argument, and
        // the exception message.
        UncaughtURCapExceptionHandler.setExceptionHandler((ExceptionHandling) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ExceptionHandling.class}, (proxy, method, arguments) -> {
                    reports.add(method.getName() + " " + ((Class) arguments[2]).getSimpleName() + ": " + ((Throwable) arguments[0]).getMessage());
                    return null;
                }));
        // The adapter lists the one bundle and maps only URCapWorker to it; String and every other
        // class have no bundle.
        UncaughtURCapExceptionHandler.setFrameworkAdapter(new FrameworkAdapter() {
            @Override
            public ArrayList<Bundle> listURCapBundles() {
                return new ArrayList<Bundle>(Arrays.asList(urcap));
            }

            @Override
            public Bundle getBundle(Class type) {
                return type == URCapWorker.class ? urcap : null;
            }
        });
        // The default handler is global to the JVM, so it is saved here and restored in finally.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // This recorder acts as the handler that was in place before; it gets exceptions that no
        // URCap is blamed for.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> toPreviousHandler.add(e.getMessage()));
        try {
            final UncaughtURCapExceptionHandler handler = new UncaughtURCapExceptionHandler();
            handler.onInitFinished();
            // URCapWorker's own frame is in the stack trace, so this failure is shown for
            // URCapWorker.
            runInThread(new URCapWorker());
            runInThread(() -> {
                RuntimeException e = new RuntimeException("thrown for the URCap");
                // Registered on the injector's instance, not on the one installed as default handler.
                new UncaughtURCapExceptionHandler().setStackTraceClassesForThrowable(new Class[] {String.class, URCapWorker.class}, e);
                throw e;
            });
            // Only String is registered, and it has no bundle, so this exception goes to the
            // previous handler.
            runInThread(() -> {
                RuntimeException e = new RuntimeException("registered for the host");
                new UncaughtURCapExceptionHandler().setStackTraceClassesForThrowable(new Class[] {String.class}, e);
                throw e;
            });
            // Registered from the test thread before an unrelated thread fails; that host failure
            // passes on, and later is still blamed on URCapWorker when thrown afterwards.
            final RuntimeException later = new RuntimeException("registered before another thread failed");
            new UncaughtURCapExceptionHandler().setStackTraceClassesForThrowable(new Class[] {URCapWorker.class}, later);
            runInThread(() -> {
                throw new IllegalArgumentException("host failed");
            });
            runInThread(() -> {
                throw later;
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Each URCap failure is shown without a flight report, in the order the threads failed.
        assertEquals(Arrays.asList("showURCapExceptionDialogWithoutFlightReport URCapWorker: worker failed",
                "showURCapExceptionDialogWithoutFlightReport URCapWorker: thrown for the URCap",
                "showURCapExceptionDialogWithoutFlightReport URCapWorker: registered before another thread failed"), reports);
        assertEquals(Arrays.asList("registered for the host", "host failed"), toPreviousHandler);
    }
}
