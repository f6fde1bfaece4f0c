/*
 * Holds the two hook interfaces that an app platform supplies through getLocalLogger and
 * getErrorReporter. The class itself is only a namespace.
 */
package com.netflix.cl;

/**
 * Hooks the logging platform offers to the logging code.
 */
public final class Platform {
    /**
     * Private, so no instance of Platform can be created.
     */
    private Platform() {
    }

    public interface LocalLogger {
        void debug(String message);

        void debug(String format, Object... args);

        void error(String message);

        void error(String format, Object... args);

        boolean isDebug();
    }

    public interface ErrorReporter {
        void logHandledException(String message);

        void logHandledException(String message, Throwable throwable);
    }
}
