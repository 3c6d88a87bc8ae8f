// Stand-in for the host program: told which classes an exception about to go uncaught came through.
package com.ur.exception;

public interface CustomUncaughtExceptionHandler {

    void setStackTraceClassesForThrowable(Class[] classes, Throwable throwable);
}
