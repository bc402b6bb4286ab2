/*
 * Stores a rectangular display region and saves it as four comma-separated numbers whose meaning
 * depends on DocumentProperties.isAndroid10Document(). In older documents the fields are corners
 * saved as "left,top,bottom,right", and setSaveInfo reads them back in that order. In Android 10
 * documents, right and bottom hold width and height in unscaled image units. The saved string then
 * holds corners multiplied by scale. Loading in that mode is done only through scaleFromSaveInfo,
 * which needs the image file to derive scale, and setSaveInfo ignores the value.
 */
package com.syviza.easinoteio.element;

import android.graphics.BitmapFactory;
import android.util.Log;

import app.annotation.Tagged;
import app.model.Savable;
import app.model.SaveInfo;
import app.xml.DocumentProperties;

@Tagged(tag = "Rectangle")
public class RectangleRegion implements Savable {
    public float left = 0, top = 0, right = 0, bottom = 0;
    /**
     * Stays 1 unless scaleFromSaveInfo sets it, and it is never above 1.
     */
    public float scale = 1.0f;
    public RectangleRegion() {
    }

    public void setBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }



    @Override
    public SaveInfo getSaveInfo() {
        SaveInfo saveInfo = new SaveInfo();
        saveInfo.className = "Rectangle";//TODO 有不好的硬编码
        if (DocumentProperties.isAndroid10Document()) {
            saveInfo.value = toRegionString();
        } else {
            // Bottom is written before right, and setSaveInfo reads index 2 into bottom and index
            // 3 into right to match.
            saveInfo.value = left + "," + top + "," + bottom + "," + right;
        }
        return saveInfo;
    }

    @Override
    public void setSaveInfo(SaveInfo saveInfo) {
        String[] bounds = saveInfo.value.trim().split(",");
        // The fields change only when there are exactly four parts and the document is not Android
        // 10.
        if (bounds.length == 4 && !DocumentProperties.isAndroid10Document()) {
            left = Float.parseFloat(bounds[0]);
            top = Float.parseFloat(bounds[1]);
            right = Float.parseFloat(bounds[3]);
            bottom = Float.parseFloat(bounds[2]);
        }
    }


    public RectangleRegion copy() {
        RectangleRegion copy = new RectangleRegion();
        copyTo(copy);

        return copy;
    }

    /**
     * Scale is copied too, so the copy produces the same toRegionString output.
     */
    public void copyTo(RectangleRegion copy) {
        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;
        copy.scale = scale;
    }

    @Override
    public String toString() {
        return "DisplayRegion{" +
                "mLeft=" + left +
                ", mTop=" + top +
                ", mRight=" + right +
                ", mBottom=" + bottom +
                '}';
    }

    private static final String TAG = "Rectangle";

    /**
     * Example: with a 2000x1000 bitmap, w=1000 and h=500, scale is sqrt(500000/2000000)=0.5. A
     * saved "100,50,600,300" then gives left=200, top=100, right=(600-100)/0.5=1000 and
     * bottom=(300-50)/0.5=500.
     */
    public void scaleFromSaveInfo(String picSrc, float w, float h, SaveInfo saveInfo) {
        if (saveInfo == null) {
            return;
        }
        //这些要是这里变成函数内变量的话，因为要频繁创建，会有些问题吗？
        BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
        // Only the header is decoded, to fill outWidth and outHeight without loading pixels.
        decodeBoundsOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picSrc, decodeBoundsOptions);
        decodeBoundsOptions.inJustDecodeBounds = false;
        int origin_w = decodeBoundsOptions.outWidth;
        int origin_h = decodeBoundsOptions.outHeight;
        scale = (float) Math.sqrt(w * h / (origin_w * origin_h));
        // The cap means a load size larger than the bitmap leaves coordinates at image scale
        // rather than shrinking them.
        this.scale = scale > 1 ? 1 : scale;
        Log.d(TAG, "transformSaveInfoForVersion_1_0 is first width : " + w);
        Log.d(TAG, "transformSaveInfoForVersion_1_0 is first height : " + h);
        Log.d(TAG, "transformSaveInfoForVersion_1_0 is first loadScale : " + scale);
        //变换
        String[] displayRegion = saveInfo.value.trim().split(",");
        float leftValue = Float.parseFloat(displayRegion[0]);
        float topValue = Float.parseFloat(displayRegion[1]);
        float rightValue = Float.parseFloat(displayRegion[2]);
        float bottomValue = Float.parseFloat(displayRegion[3]);
        // Each corner becomes an offset plus a size, then is divided by scale to reach image
        // units.
        left = leftValue / scale;
        top = topValue / scale;
        right = (rightValue - leftValue) / scale;
        bottom = (bottomValue - topValue) / scale;
        Log.d(TAG, "transformSaveInfoForVersion_1_0 is displayRegion : [" + left + ", " + top + ", " + right + ", " + bottom + "]");
    }
    /**
     * Inverse of scaleFromSaveInfo: with the example values 200, 100, 1000, 500 and scale 0.5, it
     * gives "100.0,50.0,600.0,300.0".
     */
    public String toRegionString(){
        float leftValue = left*scale;
        float topValue = top*scale;
        float rightValue = (left+right)*scale;
        float bottomValue = (top+bottom)*scale;
        String region = leftValue+","
                +topValue+","
                +rightValue+","
                +bottomValue;
        return region;
    }

}
