/*
 * Writes log text into one file per calendar day on the looper it is given, and prunes old files
 * once when it is built. Each message carries a String in obj. handleMessage asks getLogFile for
 * today's file, which recomputes the date from the current time and creates the directory and file
 * when needed, then appends the text and closes the writer. The calendar and formatter are mutable
 * state used on the looper's thread, and getLogFile reapplies the date-only pattern before each
 * format. Expired files are removed only in the constructor, so a long-running handler does not
 * prune again.
 */
package app.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Appends log lines to a daily log file and removes expired log files.
 */

public class DiskLogWriteHandler extends Handler {
    private final Calendar calendar;
    private final SimpleDateFormat dateFormat;
    /**
     * Name of the current day's file, such as yyyy-MM-dd.log; getLogFile replaces it when the
     * formatted date changes.
     */
    private String logFileName;
    private long lastDay;
    private final String logDir;
    /**
     * Maximum file age in milliseconds, compared against the time since each file was last
     * modified.
     */
    private final Integer expireTime;

    public DiskLogWriteHandler(@NotNull Looper looper, @NonNls String logDir, @NonNls Integer expireTime,
                               @Nullable Calendar calendar, @Nullable SimpleDateFormat format) {
        super(looper);
        if (calendar == null) {
            this.calendar = Calendar.getInstance();
        } else {
            this.calendar = calendar;
        }
        if (format == null) {
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        } else {
            this.dateFormat = format;
            // applyPattern changes the caller's formatter object itself, so the caller sees the
            // date-only pattern afterwards.
            format.applyPattern("yyyy-MM-dd");
        }
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        this.logFileName = dateFormat.format(this.calendar.getTime()) + ".log";
        this.lastDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.logDir = logDir;
        this.expireTime = expireTime;
        // This is the only place pruning runs.
        deleteExpiredLogs();
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-String obj here throws ClassCastException on the handler thread.
        String content = (String) msg.obj;
        FileWriter fileWriter = null;
        File logFile = getLogFile();
        // The result is null when logDir is empty, the directory cannot be made, or the file
        // cannot be created; the message is then dropped.
        if (logFile == null) {
            return;
        }
        try {
            // Append mode keeps the lines already written to the same day's file.
            fileWriter = new FileWriter(logFile, true);
            writeContent(fileWriter, content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    // The writer is opened and closed for every message, so no open handle carries
                    // across a change of day.
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void writeContent(FileWriter fileWriter, String content) throws IOException {
        fileWriter.append(content);
    }

    private File getLogFile() {
        if (TextUtils.isEmpty(logDir)) {
            return null;
        }
        File logDirection = new File(logDir);
        if (!logDirection.exists()) {
            if (!logDirection.mkdirs()) {
                return null;
            }
        }

        // switch to a new file when the day changes
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The pattern is set again so the file name is date-only, whatever pattern the formatter
        // held before.
        dateFormat.applyPattern("yyyy-MM-dd");
        String todayFileName = dateFormat.format(calendar.getTime()) + ".log";
        // The full date is compared; any change in it selects a new file name.
        if (today != lastDay || !todayFileName.equals(logFileName)) {
            logFileName = todayFileName;
            lastDay = today;
        }

        File logFile = new File(logDir, logFileName);
        if (!logFile.exists()) {
            try {
                boolean created = logFile.createNewFile();
                // createNewFile returns false if the file already exists, for example when it
                // appeared after the exists check; the message is then skipped.
                if (!created) {
                    Log.e("DiskLogWriteHandler", "create log file failed !");
                    logFile = null;
                }
            } catch (IOException e) {
                logFile = null;
                Log.e("DiskLogWriteHandler", "create log file failed !");
                e.printStackTrace();
            }
        }
        return logFile;
    }

    private void deleteExpiredLogs() {
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        File logDirFile = new File(logDir);
        if (!logDirFile.exists()) {
            return;
        }
        File[] logFiles = logDirFile.listFiles();
        if (logFiles == null) {
            return;
        }

        long now = System.currentTimeMillis();
        for (File file : logFiles) {
            // Every entry listFiles returns is checked, not only .log files. With the default of
            // 864,000,000 ms, a file last modified 11 days ago has an age of about 950,400,000 ms
            // and is deleted.
            long diff = now - file.lastModified();
            if (diff > expireTime) {
                if (!file.delete()) {
                    Log.w("DiskLogWriteHandler", "delete log file " + file.getAbsolutePath() + " failed !");
                }
            }
        }
    }
}
