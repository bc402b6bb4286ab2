/*
 * Builds one line per log call from the priority, a timestamp, the calling thread id, the tag and
 * the message. It hands that line to a DiskLogWriteHandler running on its own HandlerThread, so
 * file writes stay off the caller's thread. The constructor settles the module name, the directory
 * (external storage root by default) and the expiry. createHandler then derives a Logs/<module>
 * directory and starts the thread. writeLog queues each line as the message's obj, with the
 * priority as its what.
 */
package app.log;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * Logger that writes formatted lines to disk on a background thread.
 */
public class DiskLogger extends BaseLogger {
    //系统的换行
    private static final String lineSeparator = System.getProperty("line.separator");
    private String moduleName = "Default";
    private String logDir = "";
    /**
     * 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms, which fits in an int.
     */
    private Integer expireMillis = 10 * 24 * 60 * 60 * 1000;//10 day
    private final Calendar calendar;
    private final SimpleDateFormat dateFormat;
    private final Handler handler;

    /**
     * @param moduleName 模块名
     * @param expireTime 过期时间
     * @param logDir     日志的文件地址
     */
    public DiskLogger(@NonNls String moduleName, @Nullable Integer expireTime, @Nullable String logDir) {
        if (!TextUtils.isEmpty(moduleName)) {
            this.moduleName = moduleName;
        }
        if (TextUtils.isEmpty(logDir)) {
            // getSdcardPath returns "" on failure; createHandler then passes an empty directory
            // and the handler drops every message.
            this.logDir = getSdcardPath();
        } else {
            this.logDir = logDir;
        }
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        // A null, zero or negative value keeps the ten-day default.
        if (expireTime != null && expireTime > 0) {
            this.expireMillis = expireTime;
        }
        // This must come last, because createHandler reads logDir, moduleName, expireMillis,
        // calendar and dateFormat.
        this.handler = createHandler();
    }

    private Handler createHandler() {
        String dir = "";
        if (!TextUtils.isEmpty(logDir)) {
            // For example, logDir "/x" with module "Default" gives "/x/Logs/Default/".
            dir = logDir + File.separatorChar + "Logs" + File.separatorChar + moduleName + File.separatorChar;
        }
        HandlerThread thread = new HandlerThread("Acme.Logger." + dir);
        // The thread is started before getLooper, so the looper exists when the handler is built.
        thread.start();
        // The calendar and formatter are used only by the handler thread; the handler switches the
        // formatter to a date-only pattern.
        return new DiskLogWriteHandler(thread.getLooper(), dir, expireMillis, calendar, dateFormat);
    }

    /**
     * @return String   获取sdcard路径
     */
    private String getSdcardPath() {
        String path = "";
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Exception e) {
            Log.w("LoggerErr", "获取默认路径失败!!!");
            e.printStackTrace();
        }
        return path;
    }

    private String priorityName(int priority) {
        String result;
        // Each name is padded to seven characters so the columns after it line up.
        switch (priority) {
            case android.util.Log.VERBOSE:
                result = "VERBOSE";
                break;
            case android.util.Log.DEBUG:
                result = "DEBUG  ";
                break;
            case android.util.Log.INFO:
                result = "INFO   ";
                break;
            case android.util.Log.WARN:
                result = "WARN   ";
                break;
            case android.util.Log.ERROR:
                result = "ERROR  ";
                break;
            case android.util.Log.ASSERT:
                result = "ASSERT ";
                break;
            default:
                result = "UNKNOWN";
                break;
        }
        return result;
    }

    @Override
    protected void writeLog(int priority, String tag, String msg, Throwable t) {
        // Fresh instances on each call let writeLog run on any caller thread without touching the
        // calendar and formatter owned by the handler thread.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

        StringBuilder builder = new StringBuilder();
        builder.append(priorityName(priority)).append(" ");
        // This call's own formatter keeps the full timestamp pattern.
        dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss.SSS");
        String time = "";
        try {
            time = dateFormat.format(calendar.getTime());
        } catch (StringIndexOutOfBoundsException ex) {
            Log.e("LoggerErr", "格式化时间失败");
        }
        if (!TextUtils.isEmpty(time)) {
            builder.append(time);
        }
        // myTid is the id of the thread calling writeLog, not the writer thread's.
        builder.append(" TID: ").append(android.os.Process.myTid());
        if (!TextUtils.isEmpty(tag)) {
            builder.append(" ").append(tag);
        }
        // The handler appends the text as it is, so the separator here is what ends each entry in
        // the file.
        builder.append(" ").append(formatMessage(msg)).append(lineSeparator);
        handler.sendMessage(handler.obtainMessage(priority, builder.toString()));
    }
}
