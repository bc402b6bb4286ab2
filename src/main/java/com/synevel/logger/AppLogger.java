/*
 * Static facade over LogDispatcher. initWithConfig registers a console logger and, only when a
 * path is given, a disk logger; each filters messages against its own level field. Every logging
 * method just forwards to LogDispatcher, either through its static methods or through the logger
 * it returns for a tag. Setup runs once until reset clears the registered loggers and the flag.
 * The level fields are read on every message, so setConsoleLevel and setFileLevel take effect
 * immediately, before or after init.
 */
package com.synevel.logger;

import android.util.Log;

import app.log.BaseLogger;
import app.log.DiskLogger;
import app.log.LogDispatcher;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppLogger{
    /**
     * Guards initWithConfig so repeated calls do not register duplicate loggers; only reset clears
     * it.
     */
    private static boolean initialized = false;
    /**
     * Minimum Android log priority for the console logger; the default VERBOSE lets every level
     * through.
     */
    private static int consoleLevel = Log.VERBOSE;
    private static int fileLevel = Log.VERBOSE;
    /**
     * The disk logger built by initWithConfig, or null when no path was given or after reset.
     */
    private static DiskLogger fileLogger = null;
    private static BaseLogger consoleLogger = null;

    /**
     * Clears the flag after the loggers, so a following init call registers them again, for
     * example with a different path.
     */
    public static void reset(){
        fileLogger = null;
        consoleLogger = null;
        LogDispatcher.clearLoggers();
        initialized = false;
    }

    public static void init(@Nullable String path) {
        // Passes no day count or suffix override.
        initWithConfig(path, null, null);
    }

    public static void initWithConfig(@Nullable String pathOverride, @Nullable Integer dayCountOverride, @Nullable String suffixOverride) {
        // A second call returns here even with different arguments; call reset first to change the
        // path.
        if (initialized){
            return;
        }
        initialized = true;

        //console
        LogDispatcher.addLogger(new BaseLogger(){
            @Override
            protected boolean isLoggable(String tag, int level) {
                // Compares against consoleLevel on each message, so raising it to Log.WARN later
                // drops debug and info output at once.
                return level >= consoleLevel;
            }

            @Override
            protected int getLevel() {
                return  Log.ASSERT;
            }
        });

        // Without a path only the console logger exists and fileLogger stays null; the day count
        // and suffix may be null and go to DiskLogger as given.
        if (pathOverride != null){
            //file
            LogDispatcher.addLogger(fileLogger = new DiskLogger(pathOverride, dayCountOverride, suffixOverride){
                @Override
                protected boolean isLoggable(String tag, int level) {
                    // Reads fileLevel on each message, the same way the console logger reads
                    // consoleLevel.
                    return level >= fileLevel;
                }

                @Override
                protected int getLevel() {
                    return Log.ASSERT;
                }
            });
        }
    }

    public static void setConsoleLevel(int logLevel){
        consoleLevel = logLevel;
    }

    public static void setFileLevel(int logLevel){
        fileLevel = logLevel;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Tagged variants log through the logger LogDispatcher returns for the tag; untagged ones call
     * LogDispatcher's static methods directly.
     */
    public static void logWithTag(@NonNls String tag, @NonNls String message, Object... args) {
        LogDispatcher.getLogger(tag).log(message, args);
    }

    public static void logMessage(@NonNls String message, Object... args) {
        LogDispatcher.log(message, args);
    }

    public static void verboseWithTag(@NonNls String tag, @NonNls String message, Object... args) {
        LogDispatcher.getLogger(tag).verbose(message, args);
    }

    public static void verbose(@NonNls String message, Object... args) {
        LogDispatcher.verbose(message, args);
    }

    public static void infoWithTag(@NonNls String tag, @NonNls String message, Object... args) {
        LogDispatcher.getLogger(tag).info(message, args);
    }

    public static void info(@NonNls String message, Object... args) {
        LogDispatcher.info(message, args);
    }

    public static void errorWithTag(@NonNls String tag, @NonNls String message, Object... args) {
        LogDispatcher.getLogger(tag).error(message, args);
    }

    public static void error(@NonNls String message, Object... args) {
        LogDispatcher.error(message, args);
    }

    public static void logException(@NotNull Throwable throwable) {
        LogDispatcher.logException(throwable);
    }

    public static void logExceptionWithMessage(@NotNull Throwable throwable, @NonNls String message, Object... args) {
        LogDispatcher.logExceptionWithMessage(throwable, message, args);
    }

    public static void debugWithTag(@NonNls String tag, @NonNls String message, Object... args) {
        LogDispatcher.getLogger(tag).debug(message, args);
    }

    public static void debug(@NonNls String message, Object... args) {
        LogDispatcher.debug(message, args);
    }


    public static void logThrowable(@NotNull Throwable throwable) {
        LogDispatcher.logThrowable(throwable);
    }
}
