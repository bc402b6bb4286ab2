/*
 * Turns each log call into one delimited text line and passes it to a pluggable LogStrategy, by
 * default a disk writer fed through its own background thread. The Builder fills in defaults at
 * build time and creates that writer when none is given; after that the built strategy only
 * formats. A line reads time | level | optional thread name | tag - message, and embedded line
 * breaks are replaced so each entry stays on one line.
 */
package com.evrebex.synevel.log;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import android.app.ActivityThread;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NCsvFormatStrategy implements FormatStrategy {
    private static final String COMMA = " , ";
    private static final String H_LINE = " - ";
    private static final String LOG_FOLDER = "Logs";
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String NEW_LINE_REPLACEMENT = " <br> ";
    private static final String V_LINE = " | ";
    /**
     * One Date object is reused for every timestamp; log mutates it, hence the lock around setting
     * and formatting it.
     */
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final LogStrategy logStrategy;
    private final boolean showThreadInfo;
    private String tag;

    private NCsvFormatStrategy(Builder builder) {
        this.date = builder.date;
        this.dateFormat = builder.dateFormat;
        this.logStrategy = builder.logStrategy;
        this.tag = builder.tag;
        this.showThreadInfo = builder.showThreadInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        // The combined tag is both written into the line and passed on as the strategy's tag, so
        // any LogStrategy sees the same value.
        String tag = formatTag(onceOnlyTag);
        StringBuilder builder = new StringBuilder();
        synchronized (this) {
            this.date.setTime(System.currentTimeMillis());
            builder.append(this.dateFormat.format(this.date));
        }
        builder.append(V_LINE);
        builder.append(Utils.logLevel(priority));
        builder.append(V_LINE);
        if (this.showThreadInfo) {
            builder.append(Thread.currentThread().getName());
            builder.append(V_LINE);
        }
        builder.append(tag);
        builder.append(H_LINE);
        // The separator is used as a regex. With a \n separator, "a\nb" becomes "a <br> b", which
        // keeps the entry on one line before the trailing separator is appended.
        builder.append(message.contains(NEW_LINE) ? message.replaceAll(NEW_LINE, NEW_LINE_REPLACEMENT) : message);
        builder.append(NEW_LINE);
        this.logStrategy.log(priority, tag, builder.toString());
    }

    /**
     * Changes the prefix that formatTag uses for every later log call on this instance.
     */
    public void changeBaseTag(String newTag) {
        this.tag = newTag;
    }

    /**
     * Prefixes the base tag, so a base of "SYNEVEL_CVS" and a tag of "Net" give "SYNEVEL_CVS-Net".
     * An empty tag, or one equal to the base, yields just the base.
     */
    private String formatTag(String tag) {
        if (!Utils.isEmpty(tag) && !Utils.equals(this.tag, tag)) {
            return this.tag + "-" + tag;
        }
        return this.tag;
    }

    public static final class Builder {
        private static final int MAX_BYTES = 512000;
        Date date;
        SimpleDateFormat dateFormat;
        String diskPath;
        String folder;
        LogStrategy logStrategy;
        boolean showThreadInfo;
        String tag = "SYNEVEL_CVS";

        private Builder() {
        }

        public Builder date(Date val) {
            this.date = val;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat val) {
            this.dateFormat = val;
            return this;
        }

        public Builder logStrategy(LogStrategy val) {
            this.logStrategy = val;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder diskPath(String val) {
            this.diskPath = val;
            return this;
        }

        public Builder folder(String val) {
            this.folder = val;
            return this;
        }

        public Builder showThreadInfo(boolean val) {
            this.showThreadInfo = val;
            return this;
        }

        /**
         * Fills unset fields with defaults: the disk path falls back to external storage, and the
         * folder falls back to the current package name and then to default.
         */
        public NCsvFormatStrategy build() {
            if (this.date == null) {
                this.date = new Date();
            }
            if (this.dateFormat == null) {
                // The default timestamp pattern has millisecond precision, joined to the seconds
                // by a colon.
                this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS", Locale.CHINA);
            }
            if (TextUtils.isEmpty(this.diskPath)) {
                this.diskPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            if (TextUtils.isEmpty(this.folder)) {
                this.folder = ActivityThread.currentPackageName();
            }
            if (TextUtils.isEmpty(this.folder)) {
                this.folder = "default";
            }
            // A new HandlerThread is started only when no strategy was supplied, and each such
            // build starts another one. The disk writer rolls to a new file at 512000 bytes,
            // inside <diskPath>/Logs/<folder>.
            if (this.logStrategy == null) {
                String fullLogPath = this.diskPath + File.separatorChar + "Logs" + File.separatorChar + this.folder;
                HandlerThread ht = new HandlerThread("AndroidFileLogger." + fullLogPath);
                ht.start();
                Handler handler = new NDiskLogStrategy.WriteHandler(ht.getLooper(), fullLogPath, 512000);
                this.logStrategy = new NDiskLogStrategy(handler);
            }
            return new NCsvFormatStrategy(this);
        }
    }
}
