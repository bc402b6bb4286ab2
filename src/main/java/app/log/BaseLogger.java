package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * One log output. Formats the message and its arguments, checks isLoggable and hands the line to
 * writeLog, which writes to logcat unless a subclass overrides it. A level-less log() call uses
 * getLevel() as its priority.
 */
public abstract class BaseLogger {
    /** Tag set by LogDispatcher.getLogger(tag) for the next call on this thread. */
    final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    protected boolean isLoggable(String tag, int level) {
        return true;
    }

    /** Priority of the level-less log() calls. */
    protected int getLevel() {
        return Log.ASSERT;
    }

    public void log(@NonNls String message, Object... args) {
        prepareLog(getLevel(), null, message, args);
    }

    public void verbose(@NonNls String message, Object... args) {
        prepareLog(Log.VERBOSE, null, message, args);
    }

    public void debug(@NonNls String message, Object... args) {
        prepareLog(Log.DEBUG, null, message, args);
    }

    public void info(@NonNls String message, Object... args) {
        prepareLog(Log.INFO, null, message, args);
    }

    public void error(@NonNls String message, Object... args) {
        prepareLog(Log.ERROR, null, message, args);
    }

    public void logException(Throwable t) {
        prepareLog(Log.ERROR, t, null);
    }

    public void logThrowable(Throwable t) {
        prepareLog(getLevel(), t, null);
    }

    public void logExceptionWithMessage(Throwable t, @NonNls String message, Object... args) {
        prepareLog(Log.ERROR, t, message, args);
    }

    protected void writeLog(int priority, String tag, String msg, @Nullable Throwable t) {
        Log.println(priority, tag, msg);
    }

    protected String formatMessage(String msg) {
        return msg == null ? "" : msg;
    }

    private void prepareLog(int priority, Throwable t, String message, Object... args) {
        String tag = getTag();
        if (!isLoggable(tag, priority)) {
            return;
        }
        if (message == null || message.length() == 0) {
            if (t == null) {
                return;
            }
            message = stackTrace(t);
        } else {
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                message += "\n" + stackTrace(t);
            }
        }
        writeLog(priority, tag, message, t);
    }

    /** The explicit tag if one was set, else the simple name of the calling class. */
    private String getTag() {
        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
            return tag;
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.startsWith("app.log.") && !name.startsWith("com.synevel.logger.")) {
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "AppLogger";
    }

    private static String stackTrace(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
