/*
 * Decodes image files and open descriptors into bitmaps that are subsampled toward a requested
 * size, and rescales bitmaps on a canvas. Each decode first reads only the bounds, then picks a
 * power-of-two sample size from pixel counts in calculateInSampleSize, then decodes the pixels.
 * Before the full decode, the source width, height and MIME type are copied into a separate
 * Options object, because the decode overwrites those out fields with the sampled size. The sample
 * cap comes from ImageCache's static maximum, so it follows whatever CacheParams built the cache
 * singleton.
 */
package com.evrebex.dss.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import com.evrebex.dss.imageloader.util.ImageLogger;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * BitmapSampler
 * bitmap sample helper
 */
public class BitmapSampler {
    /**
     * Opens the path and decodes through its descriptor, closing the stream on every path. It logs
     * and returns null when the file cannot be opened or read. Non-null options skip the bounds
     * pass and are used as given.
     */
    public static Pair<Bitmap, BitmapFactory.Options> decodeBitmapFromFile(BitmapFactory.Options inBitmapOptions,
                                                                           String filePath,
                                                                           int width,
                                                                           int height) {
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(filePath);

            final FileDescriptor fd = fis.getFD();
            BitmapFactory.Options decodeOptions = inBitmapOptions;

            if (inBitmapOptions == null) {
                decodeOptions = BitmapSampler.decodeBoundsOptions(filePath, fd, width, height);
            }

            BitmapFactory.Options sourceOptions = new BitmapFactory.Options();
            sourceOptions.outWidth = decodeOptions.outWidth;
            sourceOptions.outHeight = decodeOptions.outHeight;
            sourceOptions.outMimeType = decodeOptions.outMimeType;

            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd, null, decodeOptions);

            // This compares short sides using integer division, after the decode has set outWidth
            // and outHeight to the sampled size. A decoded short side of 500 against a requested
            // 200 gives 2, so a bitmap decoded at sample size 4 is shrunk again by 0.25. A short
            // side of 399 gives 1 and leaves the bitmap alone.
            if (Math.min(decodeOptions.outWidth, decodeOptions.outHeight) / Math.min(width, height) >= 2f) {
                bitmap = BitmapSampler.scaleBitmap(bitmap, BitmapSampler.getScaleFactor(decodeOptions.inSampleSize), true);
            }

            return new Pair<Bitmap, BitmapFactory.Options>(bitmap, sourceOptions);
        } catch (FileNotFoundException e) {
            ImageLogger.logError("ImageResizer", e);

            return null;
        } catch (IOException e) {
            ImageLogger.logError("ImageResizer", e);

            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                ImageLogger.logError("ImageResizer", e);
            }
        }
    }

    /**
     * Runs a bounds-only decode to fill the out fields, then sets inSampleSize and turns
     * inJustDecodeBounds back off so the same options drive the full decode. filePath only decides
     * mutability.
     */
    public static BitmapFactory.Options decodeBoundsOptions(String filePath,
                                                            FileDescriptor fd,
                                                            int width,
                                                            int height) {
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, decodeOptions);

        decodeOptions.inSampleSize = BitmapSampler.calculateInSampleSize(decodeOptions,
                width, height);
        decodeOptions.inJustDecodeBounds = false;

        // notes resources are decoded mutable so they can be reused
        if (ImageCache.isNotesResourcePath(filePath)) {
            // ImageCache's eviction hook keeps a bitmap for reuse only if it is mutable and its
            // key passes the same path check.
            decodeOptions.inMutable = true;
        }

        return decodeOptions;
    }

    /**
     * Performs the same two-pass decode on an already open descriptor, always mutable, with no
     * extra rescaling and no exception handling. ImageCache passes Integer.MAX_VALUE targets,
     * which keeps the sample size at 1.
     */
    public static Pair<Bitmap, BitmapFactory.Options> decodeBitmapFromDescriptor(FileDescriptor fileDescriptor,
                                                                                 int width,
                                                                                 int height) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        decodeOptions.inMutable = true;

        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, decodeOptions);

        decodeOptions.inSampleSize = BitmapSampler.calculateInSampleSize(decodeOptions, width, height);
        decodeOptions.inJustDecodeBounds = false;

        BitmapFactory.Options sourceOptions = new BitmapFactory.Options();
        sourceOptions.outWidth = decodeOptions.outWidth;
        sourceOptions.outHeight = decodeOptions.outHeight;
        sourceOptions.outMimeType = decodeOptions.outMimeType;

        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, decodeOptions);

        return new Pair<Bitmap, BitmapFactory.Options>(bitmap, sourceOptions);
    }

    /**
     * Doubles the sample size from 1 until width*height/(s*s) is at most twice the target area, so
     * the result may stay larger than the target. Images no bigger in either dimension keep 1.
     * Example: 4000x3000 (12,000,000 pixels) against 200x200 (limit 80,000) passes 2, 4 and 8 and
     * stops at 16, leaving 46,875 pixels.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        int maxSampleSize = ImageCache.getMaxInSampleSize();

        if (height > targetHeight || width > targetWidth) {
            // source image bitmap size
            float sourceImageSize = (float) width * height;
            // target request bitmap size with 2f of extra
            float targetRequestSize = (float) targetWidth * targetHeight * 2f;

            // Double the sample size until the sampled pixel count fits targetRequestSize,
            // limited by maxSampleSize
            while (sourceImageSize / (inSampleSize * inSampleSize) > targetRequestSize) {
                // The cap is checked before doubling, so the value can pass it by one step and is
                // clamped below. With a cap of 3, a loop that reaches 4 returns 3.
                if (inSampleSize <= maxSampleSize) {
                    inSampleSize *= 2;
                } else {
                    break;
                }
            }

            inSampleSize = (inSampleSize > maxSampleSize) ? maxSampleSize : inSampleSize;
        }

        return inSampleSize;
    }

    /**
     * Rounds the scaled size and draws the source into a new bitmap with filtering and dithering.
     * When rounding leaves the size unchanged or makes a side zero or less, the source comes back
     * untouched and unrecycled, so callers must use the returned reference. Example: 250x187 at
     * 0.5 gives 125x94.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean shouldRecycle) {
        int destWidth = Math.round(scale * bitmap.getWidth());
        int destHeight = Math.round(scale * bitmap.getHeight());

        if (destWidth == bitmap.getWidth() &&
                destHeight == bitmap.getHeight()) {
            return bitmap;
        }

        if (destWidth <= 0 || destHeight <= 0) {
            return bitmap;
        }

        Bitmap retBitmap = Bitmap.createBitmap(destWidth, destHeight, BitmapSampler.getSafeConfig(bitmap));
        Canvas canvas = new Canvas(retBitmap);

        canvas.scale(scale, scale);

        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        // Recycling waits until after drawBitmap, which reads the source's pixels.
        if (shouldRecycle) {
            bitmap.recycle();
        }

        return retBitmap;
    }

    /**
     * Bitmap.getConfig returns null for configs with no public constant, so ARGB_8888 gives
     * createBitmap a usable config.
     */
    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();

        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        return config;
    }

    /**
     * Turns a sample size into its shrink factor, e.g. 4 gives 0.25.
     */
    public static float getScaleFactor(int scale) {
        return 1.0f / scale;
    }
}
