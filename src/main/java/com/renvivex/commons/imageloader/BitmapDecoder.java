/*
 * Both entry points decode twice: a bounds-only pass fills the options with the image size, then
 * the real pass uses the sample size computed from that size. Each returns the bitmap together
 * with the options used, so the caller can read the chosen sample size; the bitmap may be null if
 * the data cannot be decoded.
 */
package com.renvivex.commons.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.evrebex.dss.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images no larger than needed: the sample size is the largest power of two that keeps
 * both sides at least as large as requested.
 */
public class BitmapDecoder {

    private BitmapDecoder() {
    }

    public static Pair<Bitmap, BitmapFactory.Options> decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated; the returned value is ignored, and
        // only the size written into the options matters.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return new Pair<>(BitmapFactory.decodeFile(path, options), options);
    }

    public static Pair<Bitmap, BitmapFactory.Options> decodeStream(InputStream in, int reqWidth, int reqHeight)
            throws IOException {
        // The whole stream is buffered in memory because it is decoded twice and can be read only
        // once; the stream is left open.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        byte[] data = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return new Pair<>(BitmapFactory.decodeByteArray(data, 0, data.length, options), options);
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return BitmapUtil.INSTANCE.calculateInSampleSize(options, reqWidth, reqHeight);
    }
}
