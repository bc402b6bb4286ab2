/*
 * Collects log adapters and fans each message out to them. The level methods go through the
 * private log, which takes and clears the tag that t() stored for the calling thread and formats
 * the message. It then calls the public log, which adds any stack trace and asks each adapter, in
 * the order added, whether to print. json and xml pretty-print their input at debug level, or log
 * an error line when parsing fails.
 */
package com.evrebex.synevel.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The {@link Printer} that NLog installs into Logger: it formats each message with its arguments
 * and hands it to every adapter that accepts its priority, with the one-time tag set by t().
 */
public class NLoggerPrinter implements Printer {
    private static final int JSON_INDENT = 2;

    /**
     * Per-thread, one-shot tag: t() on one thread does not tag another thread's messages, and the
     * next level call on the same thread consumes it.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final List<LogAdapter> logAdapters = new ArrayList<>();

    @Override
    public Printer t(String tag) {
        // A null tag leaves any tag already pending for this thread in place.
        if (tag != null) {
            localTag.set(tag);
        }
        return this;
    }

    @Override
    public void d(@NonNull String message, @Nullable Object... args) {
        log(Logger.DEBUG, null, message, args);
    }

    @Override
    public void d(@Nullable Object object) {
        // Passes no arguments, so the text never goes through String.format and a percent sign in
        // it is printed as is.
        log(Logger.DEBUG, null, String.valueOf(object));
    }

    @Override
    public void e(@NonNull String message, @Nullable Object... args) {
        e(null, message, args);
    }

    @Override
    public void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        log(Logger.ERROR, throwable, message, args);
    }

    @Override
    public void w(@NonNull String message, @Nullable Object... args) {
        log(Logger.WARN, null, message, args);
    }

    @Override
    public void i(@NonNull String message, @Nullable Object... args) {
        log(Logger.INFO, null, message, args);
    }

    @Override
    public void v(@NonNull String message, @Nullable Object... args) {
        log(Logger.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(@NonNull String message, @Nullable Object... args) {
        log(Logger.ASSERT, null, message, args);
    }

    @Override
    public void json(@Nullable String json) {
        if (json == null || json.trim().isEmpty()) {
            d("Empty/Null json content");
            return;
        }
        try {
            json = json.trim();
            // Only the first character after trimming picks the parser; input that starts with
            // anything else is reported as invalid without parsing.
            if (json.startsWith("{")) {
                d(new JSONObject(json).toString(JSON_INDENT));
                return;
            }
            if (json.startsWith("[")) {
                d(new JSONArray(json).toString(JSON_INDENT));
                return;
            }
            e("Invalid Json");
        } catch (JSONException e) {
            e("Invalid Json");
        }
    }

    @Override
    public void xml(@Nullable String xml) {
        if (xml == null || xml.isEmpty()) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // The first '>' closes the first tag of the output, so the inserted break puts the
            // next element on its own line.
            d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e("Invalid xml");
        }
    }

    @Override
    public synchronized void log(int priority, @Nullable String tag, @Nullable String message,
                                 @Nullable Throwable throwable) {
        if (throwable != null) {
            // Example: message save failed with an IOException becomes save failed : followed by
            // the stack trace; a null message yields the trace alone.
            message = (message != null ? message + " : " : "") + Log.getStackTraceString(throwable);
        }
        if (message == null || message.isEmpty()) {
            message = "Empty/NULL log message";
        }
        for (LogAdapter adapter : logAdapters) {
            // Each adapter filters by priority and tag on its own; if none accepts, the message is
            // dropped.
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void clearLogAdapters() {
        logAdapters.clear();
    }

    @Override
    public void addAdapter(@NonNull LogAdapter adapter) {
        logAdapters.add(adapter);
    }

    private synchronized void log(int priority, @Nullable Throwable throwable, @NonNull String msg,
                                  @Nullable Object... args) {
        // Read and removed before formatting, so the tag applies to exactly one message even if
        // String.format then throws.
        String tag = localTag.get();
        if (tag != null) {
            localTag.remove();
        }
        // With no arguments the text is used unformatted; with arguments a stray percent sign
        // makes String.format throw. Example: d("%d pages", 3) logs 3 pages.
        String message = args == null || args.length == 0 ? msg : String.format(msg, args);
        log(priority, tag, message, throwable);
    }
}
