package com.ur.urcap.contribution;

import com.ur.polyscope.urcaps.URCapErrorHandler;

/**
 * Reports exceptions thrown by URCap code to the user and to the flight report.
 */
public interface ExceptionHandling {

    void showURCapExceptionDialog(Throwable e, StackTraceElement exitPoint, Class classInBundle);

    void showURCapExceptionDialogWithoutFlightReport(Throwable e, StackTraceElement exitPoint, Class classInBundle);

    void recordURCapExceptionInFlightReport(Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle);

    String getStackTraceOutsidePolyScope(Throwable th, StackTraceElement urCapsCodeEntryPoint);

    URCapErrorHandler getUrCapErrorHandler();
}
