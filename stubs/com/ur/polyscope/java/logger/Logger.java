// Stand-in for the host program: the logger of a class, on java.util.logging.
package com.ur.polyscope.java.logger;

import java.util.logging.Level;

public class Logger {

    private final java.util.logging.Logger logger;

    Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }

    public void info(String format, Object... arguments) {
        logger.info(String.format(format, arguments));
    }
}
