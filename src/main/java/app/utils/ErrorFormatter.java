/*
 * Turns a Throwable into log text: either one line of class and message, or the full printed stack
 * trace.
 */
package app.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of an exception for the log.
 */
public final class ErrorFormatter {
    private ErrorFormatter() {
    }

    /** "ClassName: message". */
    public static String format(Throwable e) {
        if (e == null) {
            return "null";
        }
        // The message may be null, giving text such as "java.io.IOException: null".
        return e.getClass().getName() + ": " + e.getMessage();
    }

    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
