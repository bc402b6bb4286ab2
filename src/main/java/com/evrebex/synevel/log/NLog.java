/*
 * Wraps the static Logger library in one facade. init reads an optional level file, installs a
 * custom printer, clears existing adapters and registers a logcat adapter whose format depends on
 * MODE, plus a CSV disk adapter when disk saving is on. Both adapters let a message through only
 * if its priority is at least sLogLevel, which they read on every call, so setLogLevel works
 * before or after init. The disk flag, logcat flag and path prefix are read only inside init, so
 * they must be set before it. The d/e/i/v/w/wtf/json/xml methods forward to Logger, using
 * Logger.t(tag) for a one-shot tag.
 */
package com.evrebex.synevel.log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogcatLogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * <p>组件封装，方便对Logger组件的复用和扩展</p>
 */
public class NLog {

    public enum MODE {
        /**
         * simple mode,no stacks will be shown,that is a facade of {@link android.util.Log}
         */
        SIMPLE,
        /**
         * trace mode, single-line format will be formed without thread information
         */
        TRACE,
        /**
         * detail mode, multi-line format with detailed including thread and stacks will be shown
         */
        DETAIL
    }

    private static final String DEFAULT_APP_TAG = "SYNEVEL";

    private NLog() {}

    /**
     * 根据配置文件中的log等级，过滤低于当前等级的日志
     * 决定是否输出
     */
    private static int sLogLevel = android.util.Log.ERROR;

    public static int getLogLevel() {
        return sLogLevel;
    }

    public static void setPrintLogcat(boolean printLogcat) {
        mPrintLogcat = printLogcat;
    }

    /**
     * 手动设置log输出等级
     * @param level log等级
     */
    public static void setLogLevel(int level) { sLogLevel = level; }

    /**
     * 是否输出日志到文件
     */
    private static boolean sNeedSave2Disk = true;

    /**
     * 是否已经初始化
     */
    private static boolean hasInitialized = false;

    /**
     * Directory prefix passed to the disk format builder; null or empty keeps the builder's
     * default path.
     */
    private static String mLogPathPrefix;

    /**
     * Optional level override; only its first character is read, and it is used only when it is a
     * digit from Log.VERBOSE to Log.ASSERT.
     */
    private static final String CONFIG_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "log_config";
    private static final File LOG_CONFIG_FILE = new File(CONFIG_FILE_PATH);
    /**
     * Read only in init and only by MODE.DETAIL; when false, that mode's logcat output goes to
     * NotStrategy and is dropped.
     */
    private static boolean mPrintLogcat = true;


    /**
     * Returns the flag, true by default, not whether init actually registered a disk adapter.
     */
    public static boolean hasSave2Disk() {
        return sNeedSave2Disk;
    }

    /**
     * 是否将log保存到文件
     * @param needSave 是否保存到文件
     */
    public static void setSave2Disk(boolean needSave) {
        // Takes effect only before init, because the flag is read there once to decide whether the
        // disk adapter is added.
        sNeedSave2Disk = needSave;
    }

    /**
     * init log config
     *
     * @param mode        show mode,{@link MODE}
     *                    if {@link MODE#TRACE} the single-line format will be shown without thread information
     *                    if {@link MODE#DETAIL} the multi-line format will be shown with thread information
     * @param logPathPrefix 日志文件位置的前缀
     */
    public static synchronized void init(MODE mode,String logPathPrefix) {
        // Assigned before the initialization guard, so on a later call the field changes but the
        // disk strategy already built keeps its old path.
        mLogPathPrefix = logPathPrefix;
        init(mode);
    }

    /**
     * init log config
     *
     * @param mode        show mode,{@link MODE}
     *                    if {@link MODE#TRACE} the single-line format will be shown without thread information
     *                    if {@link MODE#DETAIL} the multi-line format will be shown with thread information
     */
    public static synchronized void init(MODE mode) {
        // After one complete run, later calls change nothing whatever their mode; synchronized so
        // two threads cannot both pass this check.
        if (hasInitialized) {
            return;
        }

        // Without the file, sLogLevel stays as it is: the default ERROR or a value set earlier.
        if (LOG_CONFIG_FILE.exists()) {
            FileReader reader = null;
            try {
                reader = new FileReader(LOG_CONFIG_FILE);
                // read returns a single character code, or -1 for an empty file, which falls
                // outside the accepted range and is ignored.
                int logLevel = reader.read();
                // Accepts only the characters '2' to '7' (Log.VERBOSE = 2 to Log.ASSERT = 7). For
                // example, a file starting with '3' gives 51, and 51 - 48 = 3, which is Log.DEBUG.
                // Anything else leaves the level unchanged.
                if (logLevel >= intToASCII(android.util.Log.VERBOSE) && logLevel <= intToASCII(android.util.Log.ASSERT)) {
                    setLogLevel(ASCIItoInt(logLevel));
                }
            } catch (FileNotFoundException e) {
                // Read errors are only printed, and init carries on with the current level.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String appTag = DEFAULT_APP_TAG;

        NLoggerPrinter nLoggerPrinter = new NLoggerPrinter();

        // Logger's static adapter calls go through its current printer, so the printer is
        // installed first and the clear and add calls below apply to it.
        Logger.printer(nLoggerPrinter);

        // Drops adapters registered earlier, so each message reaches only the adapters added
        // below.
        Logger.clearLogAdapters();

        //for Logcat
        FormatStrategy formatStrategy;
        // mode must not be null: a switch on a null enum throws NullPointerException before
        // hasInitialized is set.
        switch (mode) {
            case TRACE:
                formatStrategy = PrettyFormatStrategy.newBuilder()
                        .tag(appTag)
                        .logStrategy(new LogcatLogStrategy())
                        .methodOffset(1)
                        .methodCount(5)
                        .showThreadInfo(false)
                        .build();//no thread info

                break;
            // Unlike TRACE, this case honours mPrintLogcat. It still builds the format, but
            // NotStrategy can keep output off logcat.
            case DETAIL:
                formatStrategy = PrettyFormatStrategy.newBuilder()
                        .tag(appTag)
                        .logStrategy(mPrintLogcat ? new LogcatLogStrategy() : new NotStrategy())
                        .methodOffset(1)
                        .methodOffset(2)
                        .methodCount(5)
                        .showThreadInfo(true)
                        .build();//show thread info and 5-level stack depth
                break;
            // SIMPLE, and any mode without its own case, uses AndroidLogStrategy.
            default:
                formatStrategy = new AndroidLogStrategy();
        }

        if (sNeedSave2Disk) {
            //for Disk
            NCsvFormatStrategy.Builder diskBuilder = NCsvFormatStrategy.newBuilder();

            if (!TextUtils.isEmpty(mLogPathPrefix)) {
                diskBuilder.diskPath(mLogPathPrefix);
            }

            // Kept in a field so setBaseTag can change the tag after init.
            diskFormatStrategy = diskBuilder.tag(appTag)
                    .showThreadInfo(true)
                    .build();

            Logger.addLogAdapter(new DiskLogAdapter(diskFormatStrategy) {

                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    // sLogLevel is read at each call rather than captured, so later setLogLevel
                    // calls apply at once; with the default ERROR, only ERROR and ASSERT pass.
                    return priority >= sLogLevel;
                }
            });
        }

        // Registered whether or not disk saving is on, with the same threshold as the disk
        // adapter.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return priority >= sLogLevel;
            }
        });

        hasInitialized = true;
    }

    private static int intToASCII(int num) {
        return num + 48;
    }

    /**
     * Inverse of intToASCII: '7' (55) becomes 7.
     */
    private static int ASCIItoInt(int ascii) {
        return ascii - 48;
    }

    private static NCsvFormatStrategy diskFormatStrategy;

    /**
     * set Disk base tag and child tags follow the Disk base tag
     *
     * @param baseTag baseTag
     */
    public static void setBaseTag(String baseTag) {
        // Before init, or when disk saving was off, the strategy is null and the call does
        // nothing.
        if (diskFormatStrategy != null) {
            diskFormatStrategy.changeBaseTag(baseTag);
        }
    }

    public static void d(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void d(Object object) {
        Logger.d(object);
    }

    /**
     * Logger.t applies the tag to the next log call only, so it does not stick to later calls.
     */
    public static void d(String tag, Object object) {
        Logger.t(tag).d(object);
    }

    public static void d(String tag, String message, Object... args) {
        Logger.t(tag).d(message, args);
    }

    /**
     * Passes a null throwable, so only the formatted message is logged.
     */
    public static void e(String message, Object... args) {
        Logger.e(null, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        Logger.t(tag).e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Logger.e(throwable, message, args);
    }

    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Logger.t(tag).e(throwable, message, args);
    }

    public static void e(Throwable throwable) {
        Logger.e(throwable, "");
    }

    public static void e(String tag, Throwable throwable) {
        Logger.t(tag).e(throwable, "");
    }

    public static void i(String message, Object... args) {
        Logger.i(message, args);
    }

    public static void i(String tag, String message, Object... args) {
        Logger.t(tag).i(message, args);
    }

    public static void v(String message, Object... args) {
        Logger.v(message, args);
    }

    public static void v(String tag, String message, Object... args) {
        Logger.t(tag).v(message, args);
    }

    public static void w(String message, Object... args) {
        Logger.w(message, args);
    }

    public static void w(String tag, String message, Object... args) {
        Logger.t(tag).w(message, args);
    }

    public static void wtf(String message, Object... args) {
        Logger.wtf(message, args);
    }

    public static void wtf(String tag, String message, Object... args) {
        Logger.t(tag).wtf(message, args);
    }

    public static void json(String json) {
        Logger.json(json);
    }

    public static void json(String tag, String json) {
        Logger.t(tag).json(json);
    }

    public static void xml(String xml) {
        Logger.xml(xml);
    }

    public static void xml(String tag, String xml) {
        Logger.t(tag).xml(xml);
    }

}
