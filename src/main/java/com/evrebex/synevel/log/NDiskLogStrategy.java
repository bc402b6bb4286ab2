/*
 * Writes preformatted log text to size-capped, day-named files on a background Looper thread. log
 * only queues each message on the Handler, so the calling thread never touches the disk.
 * WriteHandler then appends the text to the current file, opening and closing a FileWriter for
 * each message. Files are named <day>_<app>_<n>.log; when the current one reaches the size cap a
 * new one is chosen, and older files are thinned so the count stays bounded.
 */
package com.evrebex.synevel.log;

import com.orhanobut.logger.LogStrategy;

import android.app.ActivityThread;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class NDiskLogStrategy implements LogStrategy {
    private static final String DETAIL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final int LOG_FILE_MAX_AMOUNT = 5;
    private static final String LOG_FILE_NAME_SUFFIX = ".log";
    private static final SimpleDateFormat HEADER_DATE_FORMAT = new SimpleDateFormat(DETAIL_DATE_FORMAT);
    private final Handler handler;

    public NDiskLogStrategy(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int priority, String tag, String message) {
        // The priority travels as the message's what and the text as its obj; the tag is not
        // written.
        this.handler.sendMessage(this.handler.obtainMessage(priority, message));
    }

    static class WriteHandler extends Handler {
        FileWriter fileWriter;
        private final String folder;
        private final int maxFileSize;
        private File logFile;
        /**
         * Set true whenever a file has just been chosen, including at construction, so a banner
         * precedes the first entry after each start or rotation, even when appending to an
         * existing file.
         */
        boolean firstWrite;

        WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
            this.logFile = getLogFile(folder);
            this.firstWrite = true;
        }

        @Override
        public void handleMessage(Message msg) {
            String content = (String) msg.obj;
            try {
                // The file is chosen again once it reaches maxFileSize, or whenever an earlier
                // folder failure left it null.
                if (this.logFile == null || this.logFile.length() >= this.maxFileSize) {
                    this.logFile = getLogFile(this.folder);
                    this.firstWrite = true;
                }
                // A null file means the folder could not be created, so this message is dropped.
                if (this.logFile == null) {
                    return;
                }
                this.fileWriter = new FileWriter(this.logFile, true);
                if (this.firstWrite) {
                    writeLog(this.fileWriter, "\n" + "==============================Log Info " + NDiskLogStrategy.HEADER_DATE_FORMAT.format(new Date()) + "==============================\n" + "\n");
                    this.firstWrite = false;
                }
                writeLog(this.fileWriter, content);
                this.fileWriter.flush();
                this.fileWriter.close();
            } catch (IOException e) {
                // After a write error the entry is lost, but the writer is still flushed and
                // closed so no handle stays open.
                if (this.fileWriter != null) {
                    try {
                        this.fileWriter.flush();
                        this.fileWriter.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        private void writeLog(FileWriter fileWriter, String content) throws IOException {
            fileWriter.append(content);
        }

        private File getLogFile(String folderName) {
            File folder = new File(folderName);
            if (!folder.exists()) {
                boolean result = folder.mkdirs();
                if (!result) {
                    return null;
                }
            }
            // Keep at most five log files: drop the first and shift the index of the rest down by one
            File[] logFiles = NDiskLogStrategy.getLogFiles(folder);
            // Only the single oldest file is deleted per call, so with six or more files one goes
            // each time a file is chosen. Sorting by modification time, with the name breaking
            // ties, decides which one is oldest.
            if (logFiles != null && logFiles.length > 5) {
                Arrays.sort(logFiles, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        int byTime = Long.compare(a.lastModified(), b.lastModified());
                        return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
                    }
                });
                logFiles[0].delete();
                for (int i = 1; i < logFiles.length; i++) {
                    File childFile = logFiles[i];
                    String name = childFile.getName();
                    String reName = name.substring(0, name.length() - ".log".length());
                    // The last character before .log is replaced by the new index; for example, a
                    // file named <day>_app_5.log at sorted position 2 becomes <day>_app_1.log.
                    reName = reName.substring(0, reName.length() - 1) + (i - 1) + ".log";
                    File parentFile = childFile.getParentFile();
                    if (parentFile != null) {
                        String jointName = parentFile.getAbsoluteFile().toString() + File.separator + reName;
                        File reFile = new File(jointName);
                        childFile.renameTo(reFile);
                    }
                }
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = new Date();
            File newFile = new File(folder, String.format("%s_%s_%s.log", dateFormat.format(date), NDiskLogStrategy.getApplicationName(), 0));
            File exist = null;
            int index = 0;
            // Probes indexes 0, 1, 2 and so on for today and keeps the last existing file. If _0
            // and _1 exist, _1 is reused while it is under maxFileSize; otherwise the free _2 is
            // returned.
            while (newFile.exists()) {
                exist = newFile;
                index++;
                newFile = new File(folder, String.format("%s_%s_%s.log", dateFormat.format(date), NDiskLogStrategy.getApplicationName(), Integer.valueOf(index)));
            }
            if (exist != null) {
                return exist.length() >= this.maxFileSize ? newFile : exist;
            }
            return newFile;
        }
    }

    private static String getApplicationName() {
        String packageName = ActivityThread.currentPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            // Uses the last dot-separated segment, so a.b.c gives c; an empty package name gives
            // Unknown.
            String[] names = packageName.split("\\.");
            return (names == null || names.length == 0) ? "Unknown" : names[names.length - 1];
        }
        return "Unknown";
    }

    private static File[] getLogFiles(File folder) {
        if (!folder.exists()) {
            return null;
        }
        File[] logFiles = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File pFile, String pS) {
                // Matches any name that contains .log anywhere, not only as a suffix, so such
                // files are counted and can be rotated too.
                if (pS.contains(".log")) {
                    return true;
                }
                return false;
            }
        });
        return logFiles;
    }
}
