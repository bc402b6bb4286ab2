/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a report. On a crash it dumps the trace to Logcat in non-release builds, runs an optional
 * caller-supplied callback, broadcasts the stack trace, gathers version details into a shared
 * Properties object and appends them to a per-day .crash file. It then hands the crash to
 * whichever handler was installed before, or kills the process if there was none. init must run
 * before a crash for any report to be written, since the Context it stores gates all reporting.
 * Old report files are pruned by age only on the external-storage path.
 */
package com.evrebex.synevel.log;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String CRASH_DEFAULT_APP_FOLDER = "default";
    private static final String CRASH_FOLDER = "crash";
    private static final String CRASH_REPORTER_EXTENSION = ".crash";
    private static final String CRASH_ROOT_FOLDER = "Logs";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DETAIL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final int LOG_FILE_MAX_AMOUNT = 5;
    private static final String PROPERTY_CRASH_HEADER = "crash_header";
    private static final String PROPERTY_STACK_TRACE = "Stack Trace";
    private static final String PROPERTY_VERSION_CODE = "VersionCode";
    private static final String PROPERTY_VERSION_NAME = "VersionName";
    private static final int SLEEP_INTERVAL = 3000;
    private static CrashHandler sInstance;
    /**
     * Maximum age, in milliseconds, of a .crash file before cleanup deletes it; the default of
     * 172800000 ms is two days.
     */
    private static int sCrashTimeLimit = 172800000;
    private static int sCrashCountLimit = 3;
    /**
     * Used both to name report files and to parse those names back during cleanup, so both sides
     * share the day-only yyyy-MM-dd form.
     */
    private static final SimpleDateFormat CRASH_DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT);
    private static final SimpleDateFormat CRASH_HEADER_DATE_FORMAT = new SimpleDateFormat(DETAIL_DATE_FORMAT);
    private Context mContext;
    private ICrashHandler mCrashHandler;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private String mPackageName;
    /**
     * Reused across crashes: each report overwrites the same keys rather than adding new ones.
     */
    private Properties mDeviceCrashProperties = new Properties();
    private final String ACTION_APP_CRASH = "com.syviza.action.other.APP_CRASH";
    private final String EXTRA_APP_CRASH_PACKAGE_NAME = "PACKAGE_NAME";
    private final String EXTRA_APP_CRASH_INFO = "crash_info";
    /**
     * Evaluated once, when the singleton is constructed, so the Logcat dump in uncaughtException
     * follows the build type found at that moment.
     */
    private boolean mBuildDebugSwitch = isDebug();

    public interface ICrashHandler {
        void onHandle(Throwable th);
    }

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    private CrashHandler() {
    }

    /**
     * Sets the age threshold, in milliseconds, that cleanUselessFile compares against; it is
     * static, so it applies to the single instance.
     */
    public static void setCrashTimeLimit(int time) {
        sCrashTimeLimit = time;
    }

    public static void setCrashCountLimit(int count) {
        sCrashCountLimit = count;
    }

    /**
     * Remembers the handler installed before this one so uncaughtException can pass crashes on to
     * it, and takes the package name that names the crash folder.
     */
    public void init(Context context) {
        this.mContext = context;
        this.mPackageName = ActivityThread.currentPackageName();
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * The explicit name replaces the one that init(Context) derived, which changes only the folder
     * under Logs that reports go to.
     */
    public void init(Context context, String packageName) {
        init(context);
        this.mPackageName = packageName;
    }

    public void setHandler(ICrashHandler handler) {
        this.mCrashHandler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (thread != null && ex != null && this.mBuildDebugSwitch) {
            Log.e(thread.getName(), null, ex);
        }
        try {
            if (this.mCrashHandler != null) {
                this.mCrashHandler.onHandle(ex);
            }
        } catch (Exception e3) {
            NLog.e(e3);
        } finally {
            handleException(ex);
            // The previous handler decides what happens next; only when none was installed does
            // this code terminate the process itself.
            if (this.mDefaultHandler != null) {
                this.mDefaultHandler.uncaughtException(thread, ex);
            } else {
                // Give the crash report time to be written before the process dies
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e2) {
                    NLog.e(e2);
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(-1);
            }
        }
    }

    private boolean handleException(Throwable ex) {
        // Without a Context from init nothing can be broadcast or saved, so the crash goes
        // unreported here but is still passed on by the caller.
        if (ex == null || this.mContext == null) {
            return false;
        }
        // Broadcasting first means a listener still gets the trace if collecting version data or
        // writing the file fails afterwards.
        sendBroadcastToRemote(ex);
        collectCrashDeviceInfo(this.mContext);
        saveCrashInfoToFile(ex);
        return true;
    }

    private void collectCrashDeviceInfo(Context context) {
        try {
            PackageManager pm2 = context.getPackageManager();
            // If the lookup throws, the error is logged and the properties keep whatever an
            // earlier crash left, or stay empty.
            PackageInfo pi2 = pm2.getPackageInfo(context.getPackageName(), 1);
            if (pi2 != null) {
                this.mDeviceCrashProperties.put(PROPERTY_CRASH_HEADER, getCrashInfoHeader());
                this.mDeviceCrashProperties.put(PROPERTY_VERSION_NAME, pi2.versionName == null ? "not set" : pi2.versionName);
                this.mDeviceCrashProperties.put(PROPERTY_VERSION_CODE, "" + pi2.versionCode);
            }
        } catch (Exception pE) {
            NLog.e(pE);
        }
    }

    private void saveCrashInfoToFile(Throwable ex) {
        String info = getThrowableResult(ex);
        // Two leading newlines separate the trace from the version lines written before it.
        this.mDeviceCrashProperties.put(PROPERTY_STACK_TRACE, "\n\n" + info);
        FileOutputStream trace = null;
        try {
            String crashDir;
            // Reports go under Logs/<package>/crash, or under Logs/default/crash when no package
            // name is known.
            if (TextUtils.isEmpty(this.mPackageName)) {
                crashDir = "Logs" + File.separator + "default" + File.separator + "crash";
            } else {
                crashDir = "Logs" + File.separator + this.mPackageName + File.separator + "crash";
            }
            String date = CRASH_DATE_FORMAT.format(new Date());
            String crashFileName = date + ".crash";
            // On mounted external storage the report is appended in the plain key : value form of
            // writeLog; otherwise it goes to an app-private file through Properties.store, which
            // writes escaped key=value lines under a comment header.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard, crashDir);
                dir.mkdirs();
                File file = new File(dir, crashFileName);
                FileWriter writer = new FileWriter(file, true);
                writeLog(writer, this.mDeviceCrashProperties);
                writer.flush();
                writer.close();
                // Pruning runs only after an external write, so app-private report files are never
                // removed here.
                cleanUselessFile(file.getAbsolutePath());
            } else {
                trace = this.mContext.openFileOutput(crashFileName, Context.MODE_APPEND);
                this.mDeviceCrashProperties.store(trace, getCrashInfoHeader());
                trace.flush();
            }
        } catch (Exception e2) {
            NLog.e(e2);
        } finally {
            if (trace != null) {
                try {
                    trace.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    private void sendBroadcastToRemote(Throwable ex) {
        try {
            String crashInfo = getThrowableResult(ex);
            Intent intent = new Intent("com.syviza.action.other.APP_CRASH");
            intent.putExtra("PACKAGE_NAME", this.mContext.getPackageName());
            intent.putExtra("crash_info", crashInfo);
            this.mContext.sendBroadcast(intent);
        } catch (Exception ee) {
            NLog.e(ee);
        }
    }

    /**
     * Properties enumerates in hash order, not insertion order, so the line order in the file is
     * not fixed. The header entry is written bare, without a key prefix, so it reads as a banner
     * line.
     */
    private void writeLog(FileWriter writer, Properties properties) throws IOException {
        Enumeration<?> en = properties.propertyNames();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            String property = (String) properties.get(key);
            if (!PROPERTY_CRASH_HEADER.equals(key)) {
                writer.append(key + " : ");
            }
            writer.append(property + "\n");
        }
    }

    private void cleanUselessFile(String logFilePath) {
        File childFile = new File(logFilePath);
        String parentFolder = childFile.getParent();
        File logFolder = new File(parentFolder);
        File[] logFiles = logFolder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File pFile, String pS) {
                if (pS.contains(".crash")) {
                    return true;
                }
                return false;
            }
        });
        // Nothing is deleted until more than five .crash files exist. Then every file whose day is
        // older than the limit goes: with the two-day default, a file from three days back gives
        // 259200000 ms > 172800000 and is deleted, while yesterday's gives 86400000 ms and is
        // kept.
        if (logFiles != null && logFiles.length > 5) {
            try {
                Date today = new Date();
                String date = CRASH_DATE_FORMAT.format(today);
                // Today is parsed back from its day string, so both sides of the subtraction are
                // midnight values and the difference is a whole number of days.
                long time = CRASH_DATE_FORMAT.parse(date).getTime();
                for (File item : logFiles) {
                    String fileName = item.getName();
                    // Each name is taken as a yyyy-MM-dd day followed by .crash; a name that fails
                    // to parse ends the loop for all remaining files, because the catch sits
                    // outside it.
                    String date2 = fileName.substring(0, fileName.length() - ".crash".length());
                    long lastDate = CRASH_DATE_FORMAT.parse(date2).getTime();
                    if (time - lastDate > sCrashTimeLimit) {
                        item.delete();
                    }
                }
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The caller must pass a non-null throwable; on the crash path, the null check in
     * handleException ensures this.
     */
    private String getThrowableResult(Throwable ex) {
        Writer info = new StringWriter();
        PrintWriter writer = new PrintWriter(info);
        ex.printStackTrace(writer);
        writer.close();
        return info.toString();
    }

    private static String getCrashInfoHeader() {
        return "\n" + "\n" + "==============================Application Crash Info " + CRASH_HEADER_DATE_FORMAT.format(new Date()) + "==============================\n" + "\n";
    }

    /**
     * Reads the BUILD_TYPE field of the app's BuildConfig class by reflection. Any type other than
     * release counts as debug, and any failure, such as a missing class, counts as release.
     */
    private boolean isDebug() {
        try {
            String pkgName = ActivityThread.currentPackageName();
            String clazz = pkgName + ".BuildConfig";
            Class<?> buildConfigClass = Class.forName(clazz);
            Field BUILD_TYPE = buildConfigClass.getField("BUILD_TYPE");
            BUILD_TYPE.setAccessible(true);
            String type = (String) BUILD_TYPE.get(buildConfigClass);
            return !"release".equals(type);
        } catch (Throwable th) {
            return false;
        }
    }
}
