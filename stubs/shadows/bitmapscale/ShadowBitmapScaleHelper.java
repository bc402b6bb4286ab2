/*
 * Stand-in for the whiteboard's native scaler libbitmapscale (BitmapScaleHelper.nativeBitmapScale,
 * libswscale): the source is drawn into the destination with Android's filtered bitmap scaling, the
 * algorithm flag aside. Its package is instrumented, so the library load is skipped.
 */
package bitmapscale;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.evrebex.synevel.image.scale.BitmapScaleHelper", isInAndroidSdk = false)
public class ShadowBitmapScaleHelper {

    @Implementation
    protected Bitmap nativeBitmapScale(Bitmap src, Bitmap dst, int algo, double param1, double param2) {
        new Canvas(dst).drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return dst;
    }
}
