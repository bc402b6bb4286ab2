/*
 * Captures the screen as a bitmap, either through a native screen-control library or through
 * hidden SurfaceControl screenshot methods reached by reflection. The caller passes a width, a
 * height and a shot type ordinal. captureAmlogic maps that ordinal to a capture mode. The OSD-only
 * mode takes a reflective screenshot, picking the variant by board type. The other modes ask the
 * native code for a raw pixel buffer, wrap it in a bitmap and rotate it 180 degrees when the panel
 * config marks the screen as reversed. The native library is loaded when the class is initialised,
 * and one lazily created instance connects to it.
 */
package com.zenvarel.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceControl;
import android.view.WindowManager;

import com.renvivex.sdk.internal.model.SDKParsable;
import com.renvivex.sdk.model.SDKShotType;
import com.renvivex.sdk.util.BoardDetector;
import com.renvivex.sdk.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class ScreenControlManager implements SDKParsable {
    private static final String TAG = "ScreenControlManager";

    /**
     * These mode values are passed as the mode argument of the native capture call.
     */
    public static final int AMLOGIC_CAPTURE_VIDEO_ONLY = 0; //only video
    public static final int AMLOGIC_CAPTURE_VIDEO_AND_OSD = 1; //video and osd
    public static final int AMLOGIC_CAPTURE_OSD_ONLY = 2; //only osd

    /**
     * The holder class is initialised only on first access to INSTANCE.instance, so the native
     * connection in the constructor runs once, on first native capture.
     */
    private static class INSTANCE {
        private static final ScreenControlManager instance = new ScreenControlManager();
    }

    private ScreenControlManager() {
        native_ConnectScreenControl();
    }

    private native void native_ForceStop();

    private native void native_ConnectScreenControl();

    private native byte[] native_ScreenCapBuffer(int left, int top, int width,
            int height, int dst_width,
            int dst_height,
            int mode);

    private native int native_ScreenCap(int left, int top, int width, int height,
                                        int dst_width, int dst_height,
                                        int mode, String path);

    private native int native_ScreenRecord(int left, int top, int width,
            int height, int delay_ms, int bit_rate, String path);

    /**
     * Returns null when the native buffer is null or a reflective screenshot fails.
     */
    public static Bitmap captureAmlogic(int w, int h, int shotType) {
        int type;
        // For example, the VIDEO_ONLY ordinal gives mode 0 and OSD_ONLY gives mode 2. Any other
        // value, including unknown ones, falls back to mode 1, video and OSD.
        if (shotType == SDKShotType.VIDEO_ONLY.ordinal()) {
            type = AMLOGIC_CAPTURE_VIDEO_ONLY;
        } else if (shotType == SDKShotType.OSD_ONLY.ordinal()) {
            type = AMLOGIC_CAPTURE_OSD_ONLY;
        } else {
            type = AMLOGIC_CAPTURE_VIDEO_AND_OSD;
        }
        Bitmap bitmap = null;
        if (type == AMLOGIC_CAPTURE_OSD_ONLY) {
            // The four-argument screenshot variant is used on boards where isV982Board is true;
            // the two-argument one is used on all others.
            if (BoardDetector.isV982Board()) {
                bitmap = invokeScreenshotSDK28(w, h);
            } else {
                bitmap = invokeScreenshot(w, h);
            }
        } else {
            Log.i(TAG, "captureAmlogic:type " + type);
            byte[] imgBugs = INSTANCE.instance.native_ScreenCapBuffer(0, 0, w, h,
                    w, h, type);
            if (imgBugs == null) {
                Log.i(TAG, "captureAmlogic: " + imgBugs);
                return null;
            }
            // copyPixelsFromBuffer fills the bitmap from the start of the buffer, reading w*h*4
            // bytes for ARGB_8888. For example, 1920x1080 needs 8,294,400 bytes.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imgBugs));
            if (isReverseScreen()) {
                Bitmap reversedBitmap = adjustRotation(bitmap, 180);
                // The rotated bitmap is a new allocation, so the unrotated source can be recycled
                // straight away.
                bitmap.recycle();
                bitmap = reversedBitmap;
            }
        }
        return bitmap;
    }

    /**
     * SurfaceControl.screenshot(int, int) is hidden and gone from newer SDKs, so it is reached by
     * reflection; null when it is absent.
     */
    private static Bitmap invokeScreenshot(int w, int h) {
        try {
            Method method = SurfaceControl.class.getDeclaredMethod("screenshot", int.class, int.class);
            return (Bitmap) method.invoke(null, w, h);
        } catch (Exception e) {
            Log.e(TAG, "screenshot error!", e);
            return null;
        }
    }

    /**
     * Calls the screenshot overload that takes a Rect, width, height and rotation, passing an
     * empty Rect and rotation 0. Any reflection or invocation failure is logged and gives null.
     */
    private static Bitmap invokeScreenshotSDK28(int w, int h) {
        Log.i(TAG, "invokeScreenshotSDK28: ");
        Bitmap bitmap = null;
        try {
            Rect rect = new Rect(0, 0, 0, 0);
            int rotation = 0;
            Class<?> clazz = Class.forName("android.view.SurfaceControl");
            Method method = clazz.getDeclaredMethod("screenshot", new Class[]{Rect.class, int.class, int.class, int.class});
            bitmap = (Bitmap) method.invoke(null, rect, w, h, rotation);
        } catch (Exception e) {
            Log.e(TAG, "screenshot error!", e);
        }
        return bitmap;
    }

    //对bitmap按照角度进行旋转
    private static Bitmap adjustRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        // Rotating about the centre keeps the image inside a bitmap of the same size when the
        // angle is 180. For example, at 1920x1080 the pivot is (960,540), and pixel (0,0) lands at
        // (1920,1080).
        m.postRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        Bitmap reverseBM = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(reverseBM);
        canvas.drawBitmap(bm, m, null);
        return reverseBM;
    }

    //是否为反屏
    private static boolean isReverseScreen() {
        // A missing file means the panel is treated as not reversed.
        File file = new File("/factorydata/tvconfig/panel/vbyone_1region.ini");
        if (!file.exists()) {
            return false;
        }
        boolean isReverse = false;

        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            // Each line is trimmed and compared without regard to case. The first matching line
            // ends the scan. A read error keeps whatever was found up to that point.
            while ((line = br.readLine()) != null) {  //判断最后一行不存在，为空结束循环
                if (line.trim().equalsIgnoreCase("panel_reverse=1")) {
                    isReverse = true;
                    break;
                }
            }
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
        } finally {
            // The nested finally blocks close the reader and the stream separately, so a failure
            // closing one still lets the other close.
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                LogUtil.logThrowable(TAG, e);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    LogUtil.logThrowable(TAG, e);
                }
            }
        }
        return isReverse;
    }

    /**
     * results must have room for two entries. It receives the default display's width and then its
     * height, in pixels.
     */
    public static void getScreenInfo(Context context, int[] results) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        results[0] = point.x;
        results[1] = point.y;
    }

    static {
        // Loading the library in the static initialiser makes it available before any native
        // method, including the connect call in the constructor, can run. If loading fails, the
        // class cannot be used at all.
        System.loadLibrary("screencontrol_jni");
    }
}
