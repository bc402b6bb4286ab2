package com.evrebex.synevel.httpserver.cache;

import androidx.annotation.Nullable;

import com.evrebex.synevel.httpserver.server.LoadData;

/**
 * Interface for writing to and reading from a disk cache.
 */
public interface DiskCache {

    /**
     * 构造对象
     */
    interface Factory {

        /**
         * 200M
         */
        int DEFAULT_DISK_CACHE_SIZE = 200 * 1024 * 1024;

        /**
         * 默认缓存名
         */
        String DEFAULT_DISK_CACHE_DIR = "file_stream_nano";

        /**
         * 默认版本
         */
        int DEFAULT_APP_VERSION = 1;

        /**
         * May return null when no usable directory is available, so callers must handle having no
         * disk cache.
         */
        @Nullable
        DiskCache build();
    }

    /**
     * Stores the entry under key, and a later get with the same key reads it back.
     */
    void put(String key, LoadData loadData);

    LoadData get(String key);

    /**
     * 删除
     */
    void remove(String key);

    /**
     * 清全部
     */
    void clear();
}
