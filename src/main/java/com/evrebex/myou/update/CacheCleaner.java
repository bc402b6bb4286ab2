/*
 * Frees space in the update download directory on background threads. trimCache compares the
 * directory size from DirectorySizeUtil with the limit from UpdateUtils.getCacheSize and, when
 * over it, deletes entries oldest first until the running total drops below half the limit.
 * clearAllCache deletes every entry. Both return at once when the directory is missing, and both
 * catch and log exceptions on the worker thread instead of passing them to the caller.
 */
package com.evrebex.myou.update;

import app.utils.DirectorySizeUtil;
import app.utils.ErrorFormatter;
import app.utils.Logger;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 缓存清理的类
 */
public class CacheCleaner {
    /**
     * 当更新缓存大小超过设置的值，则按照文件的最后修改日期来清理，清理缓存到设置的一半值
     *
     * @param context
     */
    public static void trimCache(Context context) {
        String filePath = UpdateUtils.getDownloadPath(context);
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        final long maxCacheSize = UpdateUtils.getCacheSize(context);
        long cacheSize = DirectorySizeUtil.getSize(file);
        if (cacheSize > maxCacheSize) {
            // A final copy of the measured size, so the anonymous Runnable can read it; the
            // deletion loop counts down from it.
            final long size = cacheSize;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        File[] files = file.listFiles();
                        // Ascending lastModified order puts the oldest files first, so they are
                        // deleted first.
                        Arrays.sort(files, new Comparator<File>() {
                            @Override
                            public int compare(File lhs, File rhs) {
                                return Long.valueOf(lhs.lastModified())
                                        .compareTo(rhs.lastModified());
                            }
                        });

                        long newSize = size;
                        for (File f : files) {
                            long fileLen = f.length();
                            // 只有删除成功的文件才计入释放的大小
                            if (f.delete()) {
                                newSize -= fileLen;
                            }

                            // Checked after every file, whether or not its delete worked. For
                            // example, with a 100 MB limit and 150 MB measured, files go until the
                            // total is under 50 MB; if the list runs out first, the thread just
                            // ends.
                            if (newSize < (maxCacheSize / 2)) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError("\u8c03\u7528\u7f13\u5b58\u6e05\u7406\u63a5\u53e3\u51fa\u9519");
                        Logger.logError(ErrorFormatter.format(e));
                    }
                }
            }).start();
        }
    }

    /**
     * 清除所有的缓存包
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        String filePath = UpdateUtils.getDownloadPath(context);
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // listFiles returns null when the path cannot be listed; that case and an
                    // empty directory end the thread with nothing deleted.
                    final File[] files = file.listFiles();
                    if (files == null || files.length <= 0) {
                        return;
                    }

                    for (File f : files) {
                        f.length();
                        f.delete();
                    }
                } catch (Exception e) {
                    Logger.logError("\u5220\u9664\u6240\u6709\u7f13\u5b58\u6587\u4ef6\u63a5\u53e3\u51fa\u9519");
                    Logger.logError(ErrorFormatter.format(e));
                }
            }
        }).start();
    }

}
