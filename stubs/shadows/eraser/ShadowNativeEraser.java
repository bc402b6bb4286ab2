/*
 * Stand-in for the board's native eraser library (liberaser-1.0 behind NativeEraser's native
 * methods), which erases in the content bitmap it is given: erasing at a point paints the content
 * under the eraser, a disc of the eraser's size centred there, in the erased colour, and reports
 * the rectangle it painted; a point counts as erased when its content pixel has the erased colour
 * (the circle eraser fills its loop with that colour itself before it asks). Its package is
 * instrumented, so the library load is skipped. Robolectric's legacy graphics draw no pixels, so
 * LegacyCanvas fills that loop into the bitmap as a device's canvas does (native graphics draw it).
 */
package eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import java.awt.Shape;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowNativeCanvas;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.evrebex.synevel.graphics.eraser.NativeEraser", isInAndroidSdk = false)
public class ShadowNativeEraser {

    private static Bitmap content;
    private static int width;
    private static int height;
    private static int erasedColor;
    private static Point last;
    /** What the erase under way has painted so far. */
    private static final Rect painted = new Rect();

    @Resetter
    public static void reset() {
        content = null;
        width = height = erasedColor = 0;
        last = null;
        painted.setEmpty();
    }

    @Implementation
    protected static boolean nativeSetSize(int w, int h) {
        width = w;
        height = h;
        return true;
    }

    /** The eraser's picture: only its size counts here. */
    @Implementation
    protected static boolean nativeSetBitmap(Bitmap bitmap) {
        return true;
    }

    @Implementation
    protected static boolean nativeRecycleBitmap() {
        return true;
    }

    @Implementation
    protected static boolean nativeSetContentBitmap(Bitmap bitmap) {
        content = bitmap;
        return true;
    }

    @Implementation
    protected static boolean nativeRecycleContentBitmap() {
        content = null;
        return true;
    }

    @Implementation
    protected static boolean nativeBeginErase(Point p, Rect dirtyRect) {
        painted.setEmpty();
        last = new Point(p);
        paint(p.x, p.y, dirtyRect);
        return true;
    }

    /** Erases along the way from the last point to this one. */
    @Implementation
    protected static boolean nativeContinueErase(Point p, Rect dirtyRect) {
        if (last == null) {
            return nativeBeginErase(p, dirtyRect);
        }
        int steps = Math.max(1, (int) Math.hypot(p.x - last.x, p.y - last.y) / Math.max(1, width / 4));
        Rect step = new Rect();
        for (int i = 1; i <= steps; i++) {
            paint(last.x + (p.x - last.x) * i / steps, last.y + (p.y - last.y) * i / steps, step);
            dirtyRect.union(step);
        }
        last.set(p.x, p.y);
        return true;
    }

    @Implementation
    protected static boolean nativeEndErase(Rect dirtyRect) {
        dirtyRect.set(painted);
        last = null;
        return true;
    }

    @Implementation
    protected static boolean nativeIsErased(Point p) {
        return content != null && p.x >= 0 && p.y >= 0 && p.x < content.getWidth() && p.y < content.getHeight()
                && content.getPixel(p.x, p.y) == erasedColor;
    }

    @Implementation
    protected static boolean nativeSetErasedColor(int color) {
        erasedColor = color;
        return true;
    }

    @Implementation
    protected static int nativeGetErasedColor() {
        return erasedColor;
    }

    /** Paints the disc of the eraser's size centred at (x, y) into the content; dirty becomes what it covered. */
    private static void paint(int x, int y, Rect dirty) {
        dirty.setEmpty();
        if (content == null || width <= 0 || height <= 0) {
            return;
        }
        float rx = width / 2f;
        float ry = height / 2f;
        dirty.set(x - width / 2, y - height / 2, x - width / 2 + width, y - height / 2 + height);
        if (!dirty.intersect(0, 0, content.getWidth(), content.getHeight())) {
            dirty.setEmpty();
            return;
        }
        for (int py = dirty.top; py < dirty.bottom; py++) {
            for (int px = dirty.left; px < dirty.right; px++) {
                float dx = (px + 0.5f - x) / rx;
                float dy = (py + 0.5f - y) / ry;
                if (dx * dx + dy * dy <= 1) {
                    content.setPixel(px, py, erasedColor);
                }
            }
        }
        painted.union(dirty);
    }

    /** The legacy canvas, which also fills a path painted in the SRC mode into its bitmap. */
    @Implements(value = Canvas.class, isInAndroidSdk = false, shadowPicker = LegacyCanvas.Picker.class)
    public static class LegacyCanvas extends ShadowLegacyCanvas {

        @Implementation
        @Override
        protected void drawPath(Path path, Paint paint) {
            super.drawPath(path, paint);
            Bitmap bitmap = ReflectionHelpers.getField(this, "targetBitmap");
            if (bitmap == null || paint.getStyle() != Paint.Style.FILL || paint.getXfermode() == null
                    || (int) ReflectionHelpers.getField(paint.getXfermode(), "porterDuffMode") != PorterDuff.Mode.SRC.ordinal()) {
                return;
            }
            Shape shape = ReflectionHelpers.callInstanceMethod(Shadow.extract(path), "getJavaShape");
            java.awt.Rectangle bounds = shape.getBounds().intersection(new java.awt.Rectangle(bitmap.getWidth(), bitmap.getHeight()));
            for (int y = bounds.y; y < bounds.y + bounds.height; y++) {
                for (int x = bounds.x; x < bounds.x + bounds.width; x++) {
                    if (shape.contains(x + 0.5, y + 0.5)) {
                        bitmap.setPixel(x, y, paint.getColor());
                    }
                }
            }
        }

        public static class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                super(LegacyCanvas.class, ShadowNativeCanvas.class);
            }
        }
    }
}
