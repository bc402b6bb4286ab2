/*
 * Decodes an image file into a bitmap with fixed, memory-saving options, and writes a resized copy
 * of a bitmap to a file as PNG. The two static methods share no state.
 */
package com.jalnovo.libcommon.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageUtils {
    /**
     * 加载位图，由于大图片解码时可能会造成OOM，请把解码部分放在try-catch语句块中
     */
    public static Bitmap loadBitmap(String imgPath) {
        // Stays null when decoding fails or an exception is caught, so callers must check the
        // result before using it.
        Bitmap bmp = null;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = false;
        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;
        // A sample size of 1 decodes at full resolution, while RGB_565 stores two bytes per pixel
        // instead of the four of ARGB_8888, which halves memory but drops the alpha channel.
        newOpts.inSampleSize = 1;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            bmp = BitmapFactory.decodeFile(imgPath, newOpts);//对大图片的解码，容易造成OOM
        } catch (Exception e) {
            e.printStackTrace();
            //将错误信息记录到日志
            Log.e("ImageUtils", "throw " + e);
        }
        return bmp;
    }

    /**
     * 生成缩略图并保存到指定文件中
     *
     * @param bitmap  位图
     * @param desPath 文件保存目标路径
     * @param desWidth 目标的宽度
     * @param desHeight 目标的高度
     */
    public static void saveScaledBitmap(Bitmap bitmap, String desPath, int desWidth, int desHeight) {
        FileOutputStream out = null;
        // Scaling runs before the stream is opened, so a failure here leaves no file behind; the
        // filter flag smooths the resized pixels.
        Bitmap b = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true);
        try {
            out = new FileOutputStream(desPath);
            if(b != null)
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            // A path that cannot be opened is reported to the caller, since nothing was written.
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            if(out != null){
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
