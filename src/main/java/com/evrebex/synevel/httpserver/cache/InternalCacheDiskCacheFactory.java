/*
 * Points the disk cache at the app's internal cache directory from Context.getCacheDir() and uses
 * the installed package's versionCode as the cache version. DiskLruCache discards its contents
 * when opened with a different app version, so entries written by an earlier build of the app are
 * not read after an update.
 */
package com.evrebex.synevel.httpserver.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 使用系统 cache 目录
 */
public class InternalCacheDiskCacheFactory extends DiskLruCacheFactory {
    public InternalCacheDiskCacheFactory(final Context context) {
        // The defaults give the subfolder DEFAULT_DISK_CACHE_DIR and a 200 MiB limit (200 * 1024 *
        // 1024 = 209,715,200 bytes).
        this(context, DEFAULT_DISK_CACHE_DIR, DEFAULT_DISK_CACHE_SIZE);
    }

    public InternalCacheDiskCacheFactory(final Context context, int diskCacheSize) {
        this(context, DEFAULT_DISK_CACHE_DIR, diskCacheSize);
    }

    public InternalCacheDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = context.getCacheDir();
                if (cacheDirectory == null) {
                    return null;
                }
                // With a null name the cache directory itself is used instead of a subfolder.
                if (diskCacheName != null) {
                    return new File(cacheDirectory, diskCacheName);
                }
                return cacheDirectory;
            }
        }, diskCacheSize, new AppVersionGetter() {
            @Override
            public int getAppVersion() {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    return packageInfo.versionCode;
                } catch(PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Falls back to version 1 when the package lookup throws.
                return DEFAULT_APP_VERSION;
            }
        });
    }
}
