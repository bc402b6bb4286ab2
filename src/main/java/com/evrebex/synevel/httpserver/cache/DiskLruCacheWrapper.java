/*
 * Stores LoadData in a DiskLruCache under keys hashed by SafeKeyGenerator, with one value file per
 * entry. Every disk operation runs on one single-thread executor, so put, remove and clear are
 * queued and run in submission order. get submits its read to the same queue and blocks until it
 * finishes, so it sees any put queued before it. The underlying cache is opened lazily on first
 * use and dropped after clear, so the next operation reopens it. IO failures are printed and
 * swallowed.
 */
package com.evrebex.synevel.httpserver.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import com.evrebex.synevel.httpserver.server.LoadData;
import com.evrebex.synevel.httpserver.utils.FileHandleHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DiskLruCacheWrapper implements DiskCache {
    /**
     * Process-wide instance: once it is set, get ignores its arguments.
     */
    private static DiskLruCacheWrapper mWrapper = null;

    private DiskLruCache mDiskLruCache;

    private final File mDirectory;
    private final int mMaxSize;
    private final int mAppVersion;
    private final SafeKeyGenerator mSafeKeyGenerator;
    /**
     * The single worker thread serializes all access to mDiskLruCache and its files.
     */
    private ExecutorService mSingleThreadPool;

    public static synchronized DiskCache get(File directory, int maxSize, int appVersion) {
        if (mWrapper == null) {
            mWrapper = new DiskLruCacheWrapper(directory, maxSize, appVersion);
        }
        return mWrapper;
    }
    protected DiskLruCacheWrapper(File directory, int mMaxSize, int appVersion) {
        this.mDirectory = directory;
        this.mMaxSize = mMaxSize;
        this.mAppVersion = appVersion;
        this.mSafeKeyGenerator = new SafeKeyGenerator();
        mSingleThreadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * All callers run on the executor thread; the lock is shared with resetDiskCache, so opening
     * and resetting the cache never interleave.
     */
    private synchronized DiskLruCache getDiskCache() throws IOException {
        if (mDiskLruCache == null) {
            // valueCount 1 matches the index 0 used by the editor and the snapshot; mMaxSize is
            // the byte limit the library evicts down to.
            mDiskLruCache = DiskLruCache.open(mDirectory, mAppVersion, 1, mMaxSize);
        }
        return mDiskLruCache;
    }

    @Override
    public void put(final String key, final LoadData loadData) {
        mSingleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // edit returns null while another edit of the same key is in progress; the
                    // write is then skipped without notice.
                    DiskLruCache.Editor editor = getDiskCache().edit(mSafeKeyGenerator.hashKeyForDisk(key));
                    if (editor != null) {
                        OutputStream os = editor.newOutputStream(0);
                        // The helper's result decides between commit and abort; abort discards
                        // this write rather than publishing a partial file.
                        boolean write = FileHandleHelper.writeStreamToDisk(loadData, os);
                        if (write) {
                            editor.commit();
                        } else {
                            editor.abort();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public LoadData get(final String key) {
        Future<LoadData> future = mSingleThreadPool.submit(new Callable<LoadData>() {
            @Override
            public LoadData call() throws Exception {

                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = getDiskCache().get(mSafeKeyGenerator.hashKeyForDisk(key));
                    if (snapshot != null) {
                        InputStream is = snapshot.getInputStream(0);
                        // The entry file is read in the same order the helper wrote it: mime
                        // string, then header map. What remains in is is the body that the
                        // returned LoadData will serve.
                        String mine = FileHandleHelper.readString(is);
                        Map<String, String> header = FileHandleHelper.readStringStringMap(is);
                        return new LoadData(is, mine, header);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
                return null;
            }
        });
        try {
            // Blocks the caller until this read and everything queued before it have run. An
            // interrupt or an exception from the task yields null, the same result as a miss.
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void remove(final String key) {
        mSingleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getDiskCache().remove(mSafeKeyGenerator.hashKeyForDisk(key));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public synchronized void clear() {
        // delete() closes the cache and removes its directory contents. Nulling the field
        // afterwards makes the next getDiskCache call open a fresh, empty cache in the same
        // directory.
        mSingleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getDiskCache().delete();
                    resetDiskCache();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private synchronized void resetDiskCache() {
        mDiskLruCache = null;
    }
}
