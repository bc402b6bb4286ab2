/*
 * Keeps LoadData objects in an in-process android.util.LruCache, using the same string keys that
 * the disk cache hashes, and logs each operation.
 */
package com.evrebex.synevel.httpserver.cache;

import android.util.LruCache;

import com.evrebex.synevel.httpserver.server.HttpClientLog;
import com.evrebex.synevel.httpserver.server.LoadData;

/**
 * 内存缓存
 */

public class LruMemoryCache implements MemoryCache {
    /**
     * One eighth of the JVM heap limit; for example, a 256 MiB max heap gives 33,554,432. sizeOf
     * is not overridden, so LruCache counts each entry as 1 and this number limits how many
     * entries are held.
     */
    private static int DEFAULT_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 8);

    private LruCache<String, LoadData> mLruCache;

    public LruMemoryCache() {
        this(DEFAULT_CACHE_SIZE);
    }

    public LruMemoryCache(int maxSize) {
        HttpClientLog.d("create memory cache");
        mLruCache = new LruCache<>(maxSize);
    }

    @Override
    public void put(String key, LoadData loadData) {
        mLruCache.put(key, loadData);
        HttpClientLog.d("put memory cache [key:%s, value:%s]", key, loadData.toString());
    }

    @Override
    public LoadData get(String key) {
        LoadData loadData = mLruCache.get(key);
        // String.valueOf logs "null" on a miss instead of throwing.
        HttpClientLog.d("get memory cache [key:%s, value%s]", key, String.valueOf(loadData));
        return loadData;
    }

    @Override
    public void remove(String key) {
        mLruCache.remove(key);
        HttpClientLog.d("remove memory cache[%s]", key);
    }

    @Override
    public void clear() {
        mLruCache.evictAll();
        HttpClientLog.d("clear memory cache");
    }
}
