// Stand-in for the host program: reports an exception thrown by a URCap's code.
package com.ur.polyscope.urcaps;

public interface ExceptionHandler {

    void handleException(Throwable throwable, StackTraceElement urcapCodeEntryPoint, Class classInBundle);
}
