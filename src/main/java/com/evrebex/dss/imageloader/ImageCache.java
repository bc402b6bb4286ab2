/*
 * Keeps decoded bitmaps in a size-bounded in-memory LRU and, for bitmaps added without a source
 * path, in a DiskLruCache. Each disk entry holds two values: index 0 is a text record "sourceW
 * sourceH\nbitmapW bitmapH\n" and index 1 is the compressed image. Writes and reads parse that
 * record to decide whether to replace an entry or reject it as too small. All disk access is
 * serialized on one lock, and readers block on it until initDiskCache has run and cleared
 * diskCacheInitializing. Mutable notes-resource bitmaps evicted from memory are pooled as soft
 * references so their memory can be handed out again.
 */
package com.evrebex.dss.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;

import com.jakewharton.disklrucache.DiskLruCache;
import com.evrebex.dss.imageloader.util.ImageLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;

/**
 * ImageCache
 * maintain two levels cache for image in memory and disk
 */
public class ImageCache {
    private static final String TAG = "ImageCache";
    private static final Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ImageCache instance;
    private final Object lock = new Object();
    /**
     * Static and set from the CacheParams that built the singleton; it is 0 until then, and
     * BitmapSampler reads it through getMaxInSampleSize.
     */
    private static int maxInSampleSize;
    private CacheParams cacheParams;

    private LruCache<String, Bitmap> memoryCache;
    private DiskLruCache diskCache;
    /**
     * Starts true, and only initDiskCache sets it false. Unless clearDiskCacheOnStart is set, the
     * constructor does not call initDiskCache, so callers must call it or getBitmapFromDiskCache
     * waits.
     */
    private boolean diskCacheInitializing = true;

    /**
     * Soft references let the collector reclaim pooled bitmaps under memory pressure. Cleared
     * references are purged lazily by getBitmapFromReusableSet.
     */
    private HashSet<SoftReference<Bitmap>> reusableBitmaps = new HashSet<SoftReference<Bitmap>>();

    private ImageCache(CacheParams params) {
        this.initCache(params);
    }

    /**
     * Params only matter on the first call; later calls return the existing instance whatever is
     * passed.
     */
    public static ImageCache getInstance(CacheParams params) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache(params);
                }
            }
        }
        return instance;
    }

    private void initCache(CacheParams params) {
        this.cacheParams = params;
        maxInSampleSize = params.maxSampleSize;

        if (cacheParams.memoryCacheEnabled) {
            memoryCache = new LruCache<String, Bitmap>(cacheParams.maxMemCacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    int bitmapSize = bitmap.getByteCount() / 1024;
                    // Bitmaps under 1 KB, such as a 10x10 ARGB_8888 one of 400 bytes, count as 1
                    // so they still use capacity.
                    return bitmapSize == 0 ? 1 : bitmapSize;
                }

                // LruCache passes evicted true only for size trimming and evictAll, not for remove
                // or a replacing put, so explicitly removed bitmaps never enter the pool.
                @Override
                protected void entryRemoved(boolean evicted, String strKey, Bitmap oldValue, Bitmap newValue) {
                    // keep evicted mutable bitmaps as candidates for reuse
                    if (evicted && ImageCache.this.isCandidateForReuse(oldValue)) {
                        // only bitmaps of notes resources are kept
                        if (ImageCache.isNotesResourcePath(strKey)) {
                            reusableBitmaps.add(new SoftReference<Bitmap>(oldValue));
                        }
                    }
                }
            };
        }

        // Setting this flag opens the disk cache during construction; initDiskCache itself deletes
        // nothing.
        if (params.clearDiskCacheOnStart) {
            this.initDiskCache();
        }
    }

    /**
     * Returns true only when the string contains both "/Notes/tem/" and "/Resources/". It is
     * applied to memory-cache keys as well as file paths.
     */
    static boolean isNotesResourcePath(String filename) {
        if (filename == null) {
            return false;
        }

        return filename.contains("/Notes/tem/") && filename.contains("/Resources/");
    }

    private boolean isCandidateForReuse(Bitmap oldValue) {
        return oldValue != null && !oldValue.isRecycled() && oldValue.isMutable();
    }

    /**
     * Returns the first live, mutable pooled bitmap whose size equals the sampled decode size, or
     * null. Every entry it examines is removed, matching or not, so only entries after the match
     * stay in the set.
     */
    protected Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
        Bitmap bitmap = null;

        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            Bitmap item;

            while (iterator.hasNext()) {
                item = iterator.next().get();

                if (item != null && item.isMutable() && canUseForInBitmap(item, options)) {
                    bitmap = item;

                    iterator.remove();
                    break;
                } else {
                    iterator.remove();
                }
            }
        }

        return bitmap;
    }

    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // The candidate must equal the source size divided by inSampleSize using integer division.
        // For example, outWidth 4000 and outHeight 3000 at sample size 16 need exactly 250x187.
        final int width = targetOptions.outWidth / targetOptions.inSampleSize;
        final int height = targetOptions.outHeight / targetOptions.inSampleSize;

        return candidate.getWidth() == width && candidate.getHeight() == height;
    }

    /**
     * Creates the directory if needed and opens the DiskLruCache with app version 1 and two values
     * per entry, but only when usable space exceeds maxDiskCacheSize. Otherwise diskCache stays
     * null, so reads miss and writes, flush, close and clear do nothing.
     */
    public void initDiskCache() {
        if (!cacheParams.diskCacheEnabled) {
            return;
        }

        // Set up disk cache
        synchronized (lock) {
            File diskCacheDir = cacheParams.diskCacheDir;

            if (diskCache == null || diskCache.isClosed()) {
                if (cacheParams.diskCacheEnabled && diskCacheDir != null) {
                    if (!diskCacheDir.exists()) {
                        diskCacheDir.mkdirs();
                    }
                    if (getUsableSpace(diskCacheDir) > cacheParams.maxDiskCacheSize) {
                        try {
                            diskCache = DiskLruCache.open(diskCacheDir, 1, 2,
                                    cacheParams.maxDiskCacheSize);
                        } catch (final IOException e) {
                            // Nulling the directory makes later calls skip opening, so a failed
                            // open is not retried.
                            cacheParams.diskCacheDir = null;
                            ImageLogger.logError(TAG, e);
                        }
                    }
                }
            }

            // Cleared and waiters woken whatever the outcome, so blocked readers proceed and find
            // a null cache if opening failed or was skipped.
            diskCacheInitializing = false;
            lock.notifyAll();
        }
    }

    public void addBitmapToMemoryCache(String data, Bitmap bitmap) {
        if (memoryCache != null) {
            memoryCache.put(data, bitmap);
        }
    }

    public Bitmap removeBitmapFromMemoryCache(String data) {
        if (memoryCache != null) {
            return memoryCache.remove(data);
        } else {
            return null;
        }
    }

    /**
     * Always puts the bitmap in memory when enabled. It writes to disk only when srcPath is null,
     * the disk cache is enabled and open, and a source size is given. Since srcPath is null by
     * then, copyFileToEditor always compresses the bitmap.
     */
    public void addBitmapToCache(String srcPath, String data, Bitmap value, String mimeType, ImageSize imageSize) {
        if (data == null || value == null) {
            return;
        }

        Log.d(TAG, "addBitmapToCache -" + data
                + " (w, h): " + value.getWidth() + ", " + value.getHeight()
                + ", source " + imageSize);

        if (memoryCache != null) {
            memoryCache.put(data, value);
        }

        if (srcPath != null) {
            // only cache compressed bitmap
            return;
        }

        if (!cacheParams.diskCacheEnabled || imageSize == null) {
            return;
        }

        synchronized (lock) {
            if (diskCache == null) {
                return;
            }

            final String key = hashKeyForDisk(data);
            DiskLruCache.Editor editor = null;

            try {
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                Bitmap.CompressFormat compressFormat = cacheParams.compressFormat;

                // Precedence groups this as (mimeType non-null and containing "png") or data
                // containing "png". So a key mentioning png forces PNG whatever the MIME type.
                if (mimeType != null && mimeType.contains("png")
                        || data.contains("png")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }

                editor = diskCache.edit(key);

                // A missing entry or unreadable record gets a fresh write. A valid record with
                // differing sizes means the stored bitmap is smaller than its source; it is
                // replaced only if the new bitmap is wider or taller. Example: record "4000
                // 3000\n500 375\n" with a new 1000x750 bitmap is replaced, while a record with
                // equal sizes is kept.
                if (snapshot == null) {
                    copyFileToEditor(srcPath, editor, compressFormat, cacheParams.compressQuality, value);
                    writeImageSize(editor, value, imageSize);
                    editor.commit();
                } else {
                    String data0 = snapshot.getString(0);

                    String[] sizes = data0.split("\n");

                    if (!isValidCacheEntry(sizes)) {
                        copyFileToEditor(srcPath, editor, compressFormat, cacheParams.compressQuality, value);
                        writeImageSize(editor, value, imageSize);
                        editor.commit();
                    } else {
                        if (!sizes[0].equals(sizes[1])) { // have scaled before
                            String[] cachedImageSize = sizes[1].split(" ");
                            int width = Integer.parseInt(cachedImageSize[0]);
                            int height = Integer.parseInt(cachedImageSize[1]);

                            // replace if new bitmap is large enough
                            if (width < value.getWidth() || height < value.getHeight()) {
                                copyFileToEditor(srcPath, editor, compressFormat, cacheParams.compressQuality, value);
                                writeImageSize(editor, value, imageSize);
                                editor.commit();
                            }
                        }
                    }

                    snapshot.close();
                }
            } catch (final IOException e) {
                Log.e(TAG, "addBitmapToCache -", e);
            } catch (Exception e) {
                Log.e(TAG, "addBitmapToCache -", e);
            } finally {
                if (editor != null) {
                    // Rolls back an edit that was opened but not committed, as when the stored
                    // copy is kept or a write throws, freeing the key for later edits.
                    editor.abortUnlessCommitted();
                }
            }
        }
    }

    /**
     * String.split drops trailing empty strings, so a record from writeImageSize splits into
     * exactly two lines.
     */
    private boolean isValidCacheEntry(String[] sizes) {
        if (sizes == null || sizes.length != 2) {
            return false;
        }

        return isValidSizeLine(sizes[0]) && isValidSizeLine(sizes[1]);
    }

    /**
     * Any failure, including a null line or a non-numeric part, is logged and reported as false
     * rather than thrown.
     */
    private boolean isValidSizeLine(String sizeLine) {
        try {
            final String[] size = sizeLine.split(" ");

            if (size.length != 2) {
                return false;
            }

            for (String number : size) {
                Integer.parseInt(number);
            }

            return true;
        } catch (Exception e) {
            ImageLogger.logError(TAG, e);
            return false;
        }
    }

    /**
     * Compresses into value index 1; Android ignores the quality for lossless PNG.
     */
    private void writeBitmap(DiskLruCache.Editor editor,
                             Bitmap.CompressFormat compressFormat,
                             int compressQuality,
                             Bitmap bitmap) throws IOException {
        if (editor == null) {
            return;
        }

        OutputStream out = null;
        try {
            out = editor.newOutputStream(1);
            bitmap.compress(compressFormat, compressQuality, out);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ImageLogger.logError(TAG, e);
                }
            }
        }
    }

    /**
     * Streams the file unchanged into value index 1 in 8 KB chunks, stopping when read returns -1
     * at end of file. With a null path it compresses the bitmap instead.
     */
    private void copyFileToEditor(String srcPath,
                                  DiskLruCache.Editor editor,
                                  Bitmap.CompressFormat compressFormat,
                                  int compressQuality,
                                  Bitmap bitmap) throws IOException {
        if (srcPath == null) {
            // if have no file source path, write bitmap data directly
            writeBitmap(editor, compressFormat, compressQuality, bitmap);

            return;
        }

        if (editor == null) {
            return;
        }

        OutputStream out = null;
        FileInputStream fis = null;
        try {
            out = editor.newOutputStream(1);
            fis = new FileInputStream(srcPath);

            byte[] buffer = new byte[8 * 1024];
            int len = 0;

            while ((len = fis.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close stream error", e);
            }
        }
    }

    /**
     * Writes value index 0 as the two-line record, source size first, then the stored bitmap's
     * size. isValidCacheEntry and getBitmapFromDiskCache parse it back.
     */
    private void writeImageSize(DiskLruCache.Editor editor,
                                Bitmap bitmap,
                                ImageSize source) throws IOException {
        if (editor == null) {
            return;
        }

        OutputStream out = null;

        try {
            out = editor.newOutputStream(0);
            String sizes = source.width + " " + source.height
                    + "\n" + bitmap.getWidth() + " " + bitmap.getHeight()
                    + "\n";

            out.write(sizes.getBytes());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ImageLogger.logError(TAG, e);
                }
            }
        }
    }

    public Bitmap getBitmapFromMemoryCache(String data) {
        Bitmap memValue = null;

        if (memoryCache != null) {
            memValue = memoryCache.get(data);
        }

        return memValue;
    }

    /**
     * Waits for initialization, then serves a hit only if the stored bitmap is big enough for the
     * request. As a side effect it records the entry's source size in ImageLoader.sourceSizes when
     * that key is absent.
     */
    public Bitmap getBitmapFromDiskCache(String data, ImageSize imageSize) {
        if (!cacheParams.diskCacheEnabled) {
            return null;
        }

        final String key = hashKeyForDisk(data);
        Bitmap bitmap = null;

        synchronized (lock) {
            while (diskCacheInitializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    ImageLogger.logError(TAG, e);
                    Thread.currentThread().interrupt();
                }
            }

            if (diskCache == null) {
                return null;
            }

            InputStream inputStream = null;
            DiskLruCache.Snapshot snapshot = null;

            try {
                snapshot = diskCache.get(key);

                if (snapshot != null) {
                    String data0 = snapshot.getString(0);

                    String[] sizes = data0.split("\n");

                    if (!isValidCacheEntry(sizes)) {
                        return null;
                    }

                    String[] sourcesSize = sizes[0].split(" ");
                    ImageSize sourceSize = new ImageSize(Integer.parseInt(sourcesSize[0]),
                                Integer.parseInt(sourcesSize[1]));

                    if (!ImageLoader.sourceSizes.containsKey(data)) {
                        ImageLoader.sourceSizes.put(data, sourceSize);
                    }

                    int sourceImagePixels = sourceSize.getArea();
                    String[] bitmapSize = sizes[1].split(" ");
                    int bitmapPixels = Integer.parseInt(bitmapSize[0]) * Integer.parseInt(bitmapSize[1]);
                    int requestImagePixels = imageSize.getArea();

                    // The request is capped at the source area, so a request larger than the
                    // source is met by a full-size stored copy.
                    if (requestImagePixels > sourceImagePixels) {
                        requestImagePixels = sourceImagePixels;
                    }

                    inputStream = snapshot.getInputStream(1);

                    if (inputStream != null) {
                        // cached bitmap is too small for the request, let the caller decode again
                        if (requestImagePixels >= bitmapPixels * 2) {
                            // Example: a stored 500x375 bitmap is 187,500 pixels. A 1000x800
                            // request (800,000) misses, while a 400x300 one (120,000) decodes.
                            return null;
                        }

                        // Integer.MAX_VALUE targets keep the sample size at 1, so the stored image
                        // decodes at full size and mutable. The cast assumes the snapshot stream
                        // is a FileInputStream, whose descriptor is needed.
                        Pair<Bitmap, BitmapFactory.Options> out = BitmapSampler.decodeBitmapFromDescriptor(
                                ((FileInputStream) inputStream).getFD(), Integer.MAX_VALUE, Integer.MAX_VALUE);

                        if (out != null) {
                            bitmap = out.first;
                        }
                    }
                }
            } catch (final IOException e) {
                ImageLogger.logError(TAG, e);
            } finally {
                // Also runs on the early returns, so the snapshot and stream are closed on every
                // path.
                try {
                    if (snapshot != null) {
                        snapshot.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    ImageLogger.logError(TAG, e);
                }
            }

            return bitmap;
        }
    }

    /**
     * evictAll reports each entry as evicted, so notes bitmaps land in the reusable pool. The disk
     * cache is deleted and reopened empty while the lock is held, so no reader sees it midway.
     */
    public void clearCache() {
        if (memoryCache != null) {
            memoryCache.evictAll();
        }

        if (!cacheParams.diskCacheEnabled) {
            return;
        }

        synchronized (lock) {
            if (diskCache != null && !diskCache.isClosed()) {
                diskCacheInitializing = true;

                try {
                    diskCache.delete();
                } catch (final IOException e) {
                    ImageLogger.logError(TAG, e);
                }

                diskCache = null;
                initDiskCache();
            }
        }
    }

    public void flush() {
        if (!cacheParams.diskCacheEnabled) {
            return;
        }

        synchronized (lock) {
            if (diskCache != null) {
                try {
                    diskCache.flush();
                } catch (IOException e) {
                    ImageLogger.logError(TAG, e);
                }
            }
        }
    }

    /**
     * After closing, diskCache is null, so reads miss and writes are skipped until initDiskCache
     * reopens it.
     */
    public void close() {
        if (!cacheParams.diskCacheEnabled) {
            return;
        }

        synchronized (lock) {
            if (diskCache != null) {
                try {
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                        diskCache = null;
                    }
                } catch (IOException e) {
                    ImageLogger.logError(TAG, e);
                }
            }
        }
    }

    /**
     * Uses the internal cache directory only when external storage is both not mounted and
     * removable; otherwise it uses the external cache directory.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        final String cachePath;

        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = getExternalCacheDir(context).getPath();
        }

        return new File(cachePath + File.separator + uniqueName);
    }

    public static class CacheParams {
        private File diskCacheDir;
        /**
         * In kilobytes, the unit sizeOf counts: 5120 KB.
         */
        private int maxMemCacheSize = 1024 * 5; // 5m default memory cache
        /**
         * In bytes: 10,485,760.
         */
        private int maxDiskCacheSize = 1024 * 1024 * 10; // 10m default disk cache
        private Bitmap.CompressFormat compressFormat = defaultCompressFormat;
        private int compressQuality = 100;
        private boolean memoryCacheEnabled = true;
        private boolean diskCacheEnabled = true;
        private boolean clearDiskCacheOnStart = false;
        private int sampleSize = 2;
        /**
         * Copied to the static maxInSampleSize; Integer.MAX_VALUE leaves sampling effectively
         * uncapped.
         */
        private int maxSampleSize = Integer.MAX_VALUE;

        public CacheParams(Context context, String diskCacheDirectoryName) {
            diskCacheDir = getDiskCacheDir(context, diskCacheDirectoryName);
        }

        /**
         * Converts a fraction of the heap limit into kilobytes; for example, 0.25 of 256 MiB gives
         * 65,536 KB. Values outside 0.05 to 0.8 throw.
         */
        public CacheParams setMemCacheSizePercent(float percent) {
            if (percent < 0.05f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                        + "between 0.05 and 0.8 (inclusive)");
            }

            this.maxMemCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);

            return this;
        }

        public CacheParams disableMemoryCache() {
            this.memoryCacheEnabled = false;

            return this;
        }

        public CacheParams disableDiskCache() {
            this.diskCacheEnabled = false;

            return this;
        }

        public CacheParams setSampleSize(int sampleSize) {
            this.sampleSize = sampleSize;
            return this;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    /**
     * MD5 turns any string into 32 lowercase hex characters, a fixed-length key usable as a file
     * name. If MD5 is unavailable it falls back to the decimal hashCode.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;

        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");

            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
            ImageLogger.logError(TAG, e);
        }

        return cacheKey;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, so -1 becomes "ff". A
            // value of 10 becomes "a" and is padded to "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);

            if (hex.length() == 1) {
                builder.append('0');
            }

            builder.append(hex);
        }

        return builder.toString();
    }

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    /**
     * Prefers Context.getExternalCacheDir and falls back to a path under the external storage root
     * on older platforms or when it returns null.
     */
    public static File getExternalCacheDir(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            final File externalCacheDir = context.getExternalCacheDir();

            if (externalCacheDir != null) {
                return externalCacheDir;
            }
        }

        // before froyo
        final String cacheDir = "/Android/data/" + context.getPackageName()
                + "/cache/";

        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Bytes on the path's volume that this VM may use, compared against maxDiskCacheSize before
     * opening.
     */
    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }

    public static int getMaxInSampleSize() {
        return maxInSampleSize;
    }
}
