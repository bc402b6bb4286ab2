/*
 * Fans log calls out to a shared list of BaseLogger outputs through one forwarding logger, ALL,
 * which the static methods use and getLogger(tag) returns. Each added logger filters, formats and
 * writes on its own, so one call can give one line per logger. A tag chosen with getLogger(tag) is
 * stored per thread in every current logger and is used up by that logger's next call; without it
 * each logger takes the tag from the call stack, skipping app.log frames so the caller's class
 * name is used.
 */
package app.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NonNls;

/**
 * Hands every log call to each added logger; getLogger(tag) sets the tag of the next call.
 */
public final class LogDispatcher {
    /**
     * Copy-on-write, so a logger added or cleared from another thread during a dispatch does not
     * disturb the loop, which walks a snapshot.
     */
    private static final List<BaseLogger> loggers = new CopyOnWriteArrayList<>();

    /**
     * Overrides every public logging method to forward to each logger, so its own formatting and
     * writing are never reached; with no loggers added a call does nothing.
     */
    private static final BaseLogger ALL = new BaseLogger() {
        @Override
        protected boolean isLoggable(String tag, int level) {
            return true;
        }

        @Override
        protected int getLevel() {
            return Log.ASSERT;
        }

        @Override
        public void log(String message, Object... args) {
            for (BaseLogger logger : loggers) logger.log(message, args);
        }

        @Override
        public void verbose(String message, Object... args) {
            for (BaseLogger logger : loggers) logger.verbose(message, args);
        }

        @Override
        public void debug(String message, Object... args) {
            for (BaseLogger logger : loggers) logger.debug(message, args);
        }

        @Override
        public void info(String message, Object... args) {
            for (BaseLogger logger : loggers) logger.info(message, args);
        }

        @Override
        public void error(String message, Object... args) {
            for (BaseLogger logger : loggers) logger.error(message, args);
        }

        @Override
        public void logException(Throwable t) {
            for (BaseLogger logger : loggers) logger.logException(t);
        }

        @Override
        public void logThrowable(Throwable t) {
            for (BaseLogger logger : loggers) logger.logThrowable(t);
        }

        @Override
        public void logExceptionWithMessage(Throwable t, String message, Object... args) {
            for (BaseLogger logger : loggers) logger.logExceptionWithMessage(t, message, args);
        }
    };

    private LogDispatcher() {
    }

    public static void addLogger(BaseLogger logger) {
        loggers.add(logger);
    }

    public static void clearLoggers() {
        loggers.clear();
    }

    /**
     * The tag reaches only loggers present now and only on this thread; if no log call follows, it
     * stays set and is used by that logger's next call on the thread.
     */
    public static BaseLogger getLogger(@NonNls String tag) {
        for (BaseLogger logger : loggers) {
            logger.explicitTag.set(tag);
        }
        return ALL;
    }

    public static void log(@NonNls String message, Object... args) {
        ALL.log(message, args);
    }

    public static void verbose(@NonNls String message, Object... args) {
        ALL.verbose(message, args);
    }

    public static void debug(@NonNls String message, Object... args) {
        ALL.debug(message, args);
    }

    public static void info(@NonNls String message, Object... args) {
        ALL.info(message, args);
    }

    public static void error(@NonNls String message, Object... args) {
        ALL.error(message, args);
    }

    public static void logException(Throwable t) {
        ALL.logException(t);
    }

    public static void logThrowable(Throwable t) {
        ALL.logThrowable(t);
    }

    public static void logExceptionWithMessage(Throwable t, @NonNls String message, Object... args) {
        ALL.logExceptionWithMessage(t, message, args);
    }
}
