// Stand-in for the host program: records an exception thrown by a URCap's code without telling the user.
package com.ur.polyscope.urcaps;

public interface ExceptionLogger {

    void log(Throwable throwable, StackTraceElement exitPoint, Class<?> classInBundle);
}
