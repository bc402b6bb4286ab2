/*
 * Builds a DiskLruCacheWrapper from a directory and an app version that are looked up through two
 * small getter interfaces each time build() runs. The two string-based constructors fix the
 * version at DEFAULT_APP_VERSION and resolve either the folder alone or the folder plus a name as
 * the File. Subclasses can pass their own getters to the third constructor instead.
 */
package com.evrebex.synevel.httpserver.cache;

import java.io.File;

public class DiskLruCacheFactory implements DiskCache.Factory {

    private final int diskCacheSize;
    private final CacheDirectoryGetter cacheDirectoryGetter;
    private final AppVersionGetter appVersionGetter;

    public DiskLruCacheFactory(final String diskCacheFolder, int diskCacheSize) {
        this(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return new File(diskCacheFolder);
            }
        }, diskCacheSize, new AppVersionGetter() {
            @Override
            public int getAppVersion() {
                return DEFAULT_APP_VERSION;
            }
        });
    }

    public DiskLruCacheFactory(final String diskCacheFolder, final String diskCacheName, int diskCacheSize) {
        this(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return new File(diskCacheFolder, diskCacheName);
            }
        }, diskCacheSize, new AppVersionGetter() {
            @Override
            public int getAppVersion() {
                return DEFAULT_APP_VERSION;
            }
        });

    }


    public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, int diskCacheSize, AppVersionGetter appVersionGetter) {
        this.diskCacheSize = diskCacheSize;
        this.cacheDirectoryGetter = cacheDirectoryGetter;
        this.appVersionGetter = appVersionGetter;
    }

    @Override
    public DiskCache build() {
        File cacheDirectory = cacheDirectoryGetter.getCacheDirectory();
        int appVersion = appVersionGetter.getAppVersion();
        // mkdirs() returns false for a directory that already exists, hence the second check. A
        // null directory, a path that is a plain file, or one that could not be created makes
        // build() return null.
        if (cacheDirectory != null && (cacheDirectory.mkdirs() || (cacheDirectory.exists() && cacheDirectory.isDirectory()))) {
            // DiskLruCacheWrapper.get hands out one shared instance, so only the first successful
            // build decides the directory, size and version.
            return DiskLruCacheWrapper.get(cacheDirectory, diskCacheSize, appVersion);
        }
        return null;
    }

    /**
     * 定义目录
     */
    public interface CacheDirectoryGetter {
        File getCacheDirectory();
    }

    public interface AppVersionGetter {
        int getAppVersion();
    }
}
