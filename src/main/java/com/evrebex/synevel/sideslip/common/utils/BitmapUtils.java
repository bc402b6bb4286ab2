/*
 * Encodes a Bitmap or Drawable as single-line base64 PNG text. drawableToBase64 uses a
 * BitmapDrawable's bitmap directly. Any other drawable is first drawn onto a new ARGB_8888 bitmap
 * at its intrinsic size, and that bitmap goes to bitmapToBase64. A null input to either method
 * gives null.
 */
package com.evrebex.synevel.sideslip.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Icons travel to the side-slip service as base64 PNG text.
 */
public class BitmapUtils {

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the encoded text on one line, with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String drawableToBase64(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return bitmapToBase64(((BitmapDrawable) drawable).getBitmap());
        }
        // A drawable without an intrinsic size reports -1, and the floor of 1 keeps createBitmap
        // from rejecting a zero or negative size; a plain colour drawable, for example, becomes a
        // 1x1 image.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds set the area the drawable fills when drawn; with empty bounds it would leave
        // the bitmap blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmapToBase64(bitmap);
    }
}
