/*
 * Decodes image files with power-of-two downsampling and writes bitmaps to disk. Decoding reads
 * only the bounds first. It returns null when the bounds are not positive, then decodes the pixels
 * with a sample size from BitmapUtil. reSizeImageIfNecessary uses the screen size from UIUtils as
 * the target.
 */
package com.syviza.commons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrebex.dss.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, Bitmap.Config.ARGB_8888, reqWidth, reqHeight);
    }

    /** Decodes the image at the largest power-of-two sampling that keeps it at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(String path, Bitmap.Config config, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing file or undecodable data leaves the out sizes non-positive, so null is
        // returned before the full decode is tried.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // This must be reset, or the second decodeFile would again return only bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = BitmapUtil.INSTANCE.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The image, sampled down when it is bigger than the screen; null when it can't be decoded. */
    public static Bitmap reSizeImageIfNecessary(Context context, String path) {
        return decodeSampledBitmap(path, UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context));
    }

    public static boolean saveBitmapToSDCard(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        File parent = new File(path).getParentFile();
        // A missing parent folder is created first. If that fails, the method returns false
        // without opening the file.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // FileOutputStream replaces any existing file, and try-with-resources closes it.
        // compress's own success flag is returned, and quality is ignored for lossless formats
        // such as PNG.
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
