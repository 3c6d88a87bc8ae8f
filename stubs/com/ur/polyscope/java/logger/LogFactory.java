// Stand-in for the host program: creates the logger of a class.
package com.ur.polyscope.java.logger;

public final class LogFactory {

    private LogFactory() {
    }

    public static Logger createLogger(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }
}
