// Stand-in for the host program: the part of a URCap exception's stack trace that lies outside the host.
package com.ur.polyscope.urcaps;

public class ExceptionHandling {

    /** The exception and its frames above the frame of the method that called into the URCap (all frames if it is not found). */
    public String getStackTraceOutsidePolyScope(Throwable throwable, StackTraceElement urcapCodeEntryPoint) {
        StringBuilder trace = new StringBuilder(throwable.toString());
        for (StackTraceElement each : throwable.getStackTrace()) {
            if (urcapCodeEntryPoint != null && each.getClassName().equals(urcapCodeEntryPoint.getClassName())
                    && each.getMethodName().equals(urcapCodeEntryPoint.getMethodName())) {
                break;
            }
            trace.append("\n\tat ").append(each);
        }
        return trace.toString();
    }
}
