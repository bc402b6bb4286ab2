/*
 * Loads Bitmaps by uri in three tiers: the memory cache, then the disk cache, then a decode
 * through BitmapSourceLoader. A decoded bitmap is stored in the cache, and its original pixel size
 * is saved in the static sourceSizes map for later resize checks. The singleton must have init()
 * called before loading; until then, and after closeCache(), imageCache is null and every load
 * returns null. Cache upkeep (clear, reopen disk, flush, close) runs in CacheTask on an AsyncTask
 * and is chosen by an integer code.
 */
package com.evrebex.dss.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.evrebex.dss.imageloader.source.BitmapSourceLoader;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 1.该类是单例，负责管理图片缓存以及图片加载，且提供接口给外部直接调用
 */
public class ImageLoader {

    /**
     * 2.采用线程池方式，最多可以执行2个任务
     */
    private static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

    /**
     * Idle threads above the core size end after 30 seconds. init() resets the core size from the
     * cache params.
     */
    private static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            0, 2, 30, TimeUnit.SECONDS, workQueue, Executors.defaultThreadFactory());

    private static ImageLoader instance;

    /*
     * 记录每个原始图片的像素大小，这个和sampleSize 不同
	 */
    static HashMap<String,ImageSize> sourceSizes = new HashMap<String,ImageSize>();
    /**
     * 4.内存缓存和磁盘缓存类
     */
    private ImageCache imageCache;
    /**
     * 5.加载一个Bitmap的类
     */
    private BitmapSourceLoader bitmapLoader;
    /**
     * 6.应用程序的上下文
     */
    protected Context appContext;

    protected Resources resources;

    private boolean isCacheReady = false;
    private boolean isCacheClosed = false;
    protected boolean isReady = false;

    private final Object lock = new Object();

    /**
     * 7.根据文件的类型进行分类
     * For identifying the type of the source
     */
    public enum Type {
        IMAGE, VIDEO, AUDIO, APK
    }

    /**
     * 9.获取单独实例
     */
    public static ImageLoader getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 10.私有构造，单例模式
     * Don't instantiate this. Use {@link #getInstance()}
     */
    private ImageLoader() {
    }

    /**
     * 11.1 初始化ImageLoader，传入一个上下文和一个缓存参数
     */
    public void init(Context context, ImageCache.CacheParams cacheParams) {
        //1 获取应用上下文
        appContext = context.getApplicationContext();
        //2 获取该上下文相关的资源句柄
        resources = context.getResources();
        //3 设置线程池核心线程数大小
        threadPool.setCorePoolSize(cacheParams.getSampleSize());
        //4 获得一个ImageCache
        imageCache = ImageCache.getInstance(cacheParams);
        //5 构造出bitmapLoader
        bitmapLoader = new BitmapSourceLoader(appContext);
        //6 初始化磁盘缓存
        imageCache.initDiskCache();
    }

    /**
     * 12.判断缓存中的Bitmap是否需要按期望尺寸重新加载
     */
    private boolean needsResize(String uri, Bitmap bitmap, ImageSize size) {

        // Both sides at Integer.MAX_VALUE is the unsized request made by loadBitmap, so any cached
        // bitmap is accepted.
        if (size.width == Integer.MAX_VALUE && size.height == Integer.MAX_VALUE) {
            return false;
        }
        // With no saved source size for this uri, or a cached bitmap at full source size, the
        // cached copy is kept.
        ImageSize sImageSize = sourceSizes.get(uri);
        if (sImageSize != null &&
                (bitmap.getWidth() != sImageSize.width || bitmap.getHeight() != sImageSize.height)) {
			/* 13.如果bitmap的宽高和原始图片的不一样，需要再计算 */
            BitmapFactory.Options sourceOptions = new BitmapFactory.Options();
            sourceOptions.outWidth = sImageSize.width;
            sourceOptions.outHeight = sImageSize.height;
            // Both sample factors come from the same source bounds. For example, 4 for the cached
            // size and 2 for the requested size means the cached copy is coarser than needed, so
            // it is reloaded.
            int emSampleSize = BitmapSampler.calculateInSampleSize(
                    sourceOptions, bitmap.getWidth(), bitmap.getHeight());
            int sampleSize = BitmapSampler.calculateInSampleSize(
                    sourceOptions, size.width, size.height);
            if (emSampleSize > sampleSize) {
                return true;
            }
        }
        return false;
    }

    /**
     * 13.1 仅需要传进来地址即可
     */
    public Bitmap loadBitmap(String uri){
        // With MAX_VALUE on both sides, needsResize always accepts a memory hit.
        return loadBitmapSized(uri,Integer.MAX_VALUE,Integer.MAX_VALUE);
    }

    /**
     * 13.2 地址和期望的图片宽高
     * Requests a bitmap for the specified uri. If the image was found in cache
     * or in a local resource, the result will be immediately returned.
     */
    public Bitmap loadBitmapSized(String uri, int desiredWidth, int desiredHeight) {
        // With a null source locator, decodeOptionsForFile returns null and the decode runs
        // without bounds options or bitmap reuse.
        return loadBitmapFromSource(null,uri,desiredWidth, desiredHeight);
    }

    public Bitmap loadBitmapFromSource(String sourceLocator, String uri, int desiredWidth, int desiredHeight) {
        // Public loads always store their result in the cache.
        return loadBitmapInternal(sourceLocator, uri, desiredWidth, desiredHeight,true);
    }

    /**
     * 13.3.1 依据传过来的参数，去加载Bitmap
     * @param sourceLocator 源文件路径，可为 null
     * @param uri 要拿到图片的完整网址，用于搜索内存缓存和磁盘缓存相结合
     * @param desiredWidth 期望的图片宽
     * @param desiredHeight 期望的图片高
     * @param addToCache 是否将结果加入缓存
     * @return null 或者 图片资源
     */
    public Bitmap loadBitmapInternal(String sourceLocator, String uri, int desiredWidth, int desiredHeight,
                                     boolean addToCache) {
        Bitmap bitmap = null;
        // A request whose ImageSize area is zero or negative is rejected together with a null uri
        // or a missing cache. A null result here means bad input, not a failed decode.
        ImageSize size = new ImageSize(desiredWidth, desiredHeight);
        /* 13.2.1 先检查传进来的参数 */
        if (uri == null || size.getArea() <= 0 || imageCache == null) {
            return bitmap;
        }

		/* 13.2.2 尝试从内存缓存中获取Bitmap */
        bitmap = imageCache.getBitmapFromMemoryCache(uri);

		/* 13.2.3 判断从内存中得到的Bitmap 符不符合 需要的尺寸，至于原来不同的尺寸问题得益于sourceSize,具体问题参见下面 */
        if(bitmap != null && !needsResize(uri, bitmap, size)) {
            // A memory hit of adequate size returns at once without touching the disk cache.
            return bitmap;
        }

		/* 13.2.4 两种情况，一种是没有拿到Bitmap，另一种是拿到了Bitmap可不合适
         * 此时从磁盘中得到Bitmap
		 */
        bitmap = imageCache.getBitmapFromDiskCache(uri, size);

		/* 13.2.5 判断从磁盘中是否拿到了Bitmap */
        if (bitmap == null) {

			/* 13.2.6 无论是期望的长宽还是原始的长宽，简单得到下采样率，这里要注意第一个参数为null的意义 */
            final BitmapFactory.Options sourceOptions = decodeOptionsForFile(sourceLocator, desiredWidth, desiredHeight);

			/* 13.2.7 解码得到Bitmap和它的Options */
            final Pair<Bitmap, BitmapFactory.Options> decoded = decodeBitmap(sourceOptions, uri, size);
            // A null pair leaves bitmap null, so nothing is cached and null is returned.
            if (decoded != null) {

				/* 13.2.8 将缓存中的Bitmap和其他一些参数解析出来 */
                bitmap = decoded.first;
                BitmapFactory.Options op = decoded.second;
                String outMimeType = null;
                ImageSize sourceSize = null;
                if (op != null) {
                    outMimeType = op.outMimeType;
                    sourceSize = new ImageSize(op.outWidth, op.outHeight);
                    // Saves the full pixel size for this uri so later needsResize calls can tell
                    // how coarsely a cached copy was sampled.
                    sourceSizes.put(uri, sourceSize);
                }

				/* 13.2.9 需要加入缓存且bitmap非空时，加入缓存 */
                if (bitmap != null && imageCache != null && addToCache) {
                    // When the decoder gave no options, the MIME type and source size are passed
                    // as null.
                    imageCache.addBitmapToCache(sourceLocator, uri, bitmap, outMimeType, sourceSize);
                }
            }
        } else if(addToCache) {
            // A disk hit is copied into the memory cache only; it is not written back to disk.
            imageCache.addBitmapToMemoryCache(uri, bitmap);
        }

        return bitmap;
    }

    /**
     * 13.3.2 得到一个Options和图片的长宽信息
     * Returns the options for decoding a file, which may also contain information on
     * the size of the file. 仅在找到可复用的Bitmap时返回，否则返回 null
     */
    public BitmapFactory.Options decodeOptionsForFile(String path, int desiredWidth, int desiredHeight) {
        // A null path means there is no local file to read bounds from.
        if (path == null)
            return null;
        FileInputStream stream = null;
        try {
			/* 13.3.3 只读取原始图片的信息 */
            stream = new FileInputStream(path);

			/* 13.3.4 读取到它的Options */
            BitmapFactory.Options options = BitmapSampler.decodeBoundsOptions(
                    path, stream.getFD(), desiredWidth, desiredHeight);

			/* 13.3.5 尝试找一个现成的Bitmap */
            attachReusableBitmap(options);

            // Options are returned only when a reusable bitmap was attached. Otherwise the bounds
            // read is dropped and the caller decodes with null options.
            if (options.inBitmap != null) {
                return options;
            }
        } catch (Exception e) {
            // A missing file or any read failure is logged and leads to a null return. The stream
            // is still closed in finally.
            Log.e("ImageLoader", "Exception", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e("ImageLoader", "IOException", e);
                }
            }
        }
        return null;
    }

    private void attachReusableBitmap(BitmapFactory.Options options) {
        // Recycled bitmaps are skipped because they cannot be decoded into as inBitmap. imageCache
        // must be non-null here, which loadBitmapInternal ensures.
        Bitmap reusable = imageCache.getBitmapFromReusableSet(options);
        if (reusable != null && !reusable.isRecycled()) {
            options.inBitmap = reusable;
        }
    }

    public void putInCache(String uri, Bitmap bitmap) {
        if (imageCache != null)
            imageCache.addBitmapToMemoryCache(uri, bitmap);
    }

    /**
     * Removes the entry from the memory cache as it returns it, so a second call for the same uri
     * gets null unless putInCache runs again.
     */
    public Bitmap getFromCache(String uri) {
        if ( imageCache != null)
            return imageCache.removeBitmapFromMemoryCache(uri);
        return null;
    }

    /**
     * 13.3.11 解码获得Bitmap
     * @return decoded the required bitmap and header info into a pair
     */
    protected Pair<Bitmap, BitmapFactory.Options> decodeBitmap(BitmapFactory.Options bounds, String uri, ImageSize size) {
        // For unsized loads both values are Integer.MAX_VALUE, and BitmapSourceLoader receives
        // them unchanged.
        int width = size.width;
        int height = size.height;
        return bitmapLoader.loadBitmap(bounds, uri, width, height);
    }

    //clear cache
    protected void pauseCache() {
        if (imageCache != null) {
            // Clears the cache but keeps the ImageCache object; resumeCache reopens the disk part.
            imageCache.clearCache();
        }
    }

    //re-initialize cache
    protected void resumeCache() {
        if (imageCache != null) {
            imageCache.initDiskCache();
        }
    }

    // flush cache
    protected void flushCache() {
        if (imageCache != null) {
            imageCache.flush();
        }
    }

    //close and release cache.
    protected void closeCache() {
        if (imageCache != null) {
            imageCache.close();
            // Dropping the reference makes every later load return null until init() runs again.
            imageCache = null;
        }
    }

    public void pauseInBackground() {
        CacheTask task = new CacheTask();
        // Code 0 makes CacheTask run pauseCache on a background thread.
        task.execute(0);
    }

    protected class CacheTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            // 0: pause, 1: resume, 2: flush, 3: close
            switch ((Integer) params[0]) {
                case 0:
                    pauseCache();
                    break;
                case 1:
                    resumeCache();
                    break;
                case 2:
                    flushCache();
                    break;
                case 3:
                    closeCache();
                    break;
                default:
                    break;
            }
            return null;
        }

    }
}
