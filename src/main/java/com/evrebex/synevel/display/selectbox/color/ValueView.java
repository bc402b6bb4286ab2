package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * A slider for the HSV value, keeping the hue and saturation taken from the last updateColor.
 */
public class ValueView extends SlideViewBase{
    private final float[] mHSV = new float[] { 0f, 0f, 0f };
    private int mColor;
    private HueSatView.OnColorChangeListener mOnColorChangeListener;

    public ValueView(Context context) {
        this(context, null);
    }

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Set color as input color. Get hsv value for this color, then
     * set {@link SlideViewBase#setValue(float)}
     * make {@link SlideViewBase#makeBitmap(int, int)} and {@link SlideViewBase#invalidate()}
     * @param color
     */
    public void updateColor(int color){
        mColor = color;
        Color.colorToHSV(mColor, mHSV);

        this.setValue(mHSV[2]);

        updateBitmap();
        this.invalidate();
    }

    /**
     * Notify when Value changed.
     * set hsv[2] as current value, which is equal to currenPos.
     * notify new color to {@link #mOnColorChangeListener}
     * @param currentValue current value of Slidebar, aka currentPos.
     */
    @Override
    protected void notifyListener(float currentValue) {
        notifyColorChange(currentValue);
    }

    private void notifyColorChange(float currentValue) {
        // This writes into mHSV itself, so getPointerColor and later bitmaps see the new value.
        float[] hsv = mHSV;
        hsv[2] = currentValue;

        if (mOnColorChangeListener != null) {
            mOnColorChangeListener.onChange(Color.HSVToColor(hsv));
        }
    }

    /**
     * Notify when Value changed. Only when pick-up value. after finish changing value.
     * set hsv[2] as current value, which is equal to currenPos.
     * notify new color to {@link #mOnColorChangeListener}
     * @param currentValue current value of Slidebar, aka currentPos.
     */
    @Override
    protected void notifyPickListener(float currentValue) {
        notifyColorChange(currentValue);
    }


    /**
     * make color for pointer, either black or white.
     * @param currentPos
     * @return
     */
    @Override
    protected int getPointerColor(float currentPos) {
        // Luminance is scaled by the slider position, and a pointer above 0.5 is black for
        // contrast. White at position 0.6 gives 0.6, so the pointer is black.
        return (getLightnessWithValue() * currentPos) > 0.5f ? Color.BLACK : Color.WHITE;
    }

    /**
     * make gradient of value from 1.0f to 0.0f
     * @param w
     * @param h
     * @return
     */
    @Override
    protected Bitmap makeBitmap(int w, int h) {
        // Builds a one-pixel strip along the longer side. Value starts at 1.0 and drops 1/length
        // per pixel, so for length 100 it runs 1.0, 0.99 … 0.01. This also overwrites mHSV[2].
        final boolean horizontal = w > h;
        final int w_or_h = Math.max(w, h);
        final int[] color_array = new int[w_or_h];

        float[] hsv = mHSV;
        for (int position = 0;
             position < w_or_h;
             position++
             ){
            hsv[2] = 1 - (float) position / w_or_h;
            color_array[position] = Color.HSVToColor(hsv);
        }

        return Bitmap.createBitmap(
                color_array,
                horizontal ? w_or_h : 1,
                horizontal ? 1 : w_or_h,
                Bitmap.Config.ARGB_8888
        );
    }

    /**
     * get value for current hsv color. value is only scale of each color.
     * get each color from HSV and translate to RGB. then calculate Value with R,G,B.
     * @return
     */
    public float getLightnessWithValue(){
        int color = Color.HSVToColor(mHSV);
        // These are the Rec. 709 luminance weights, applied to the 0–255 channels and divided by
        // 255 to give 0..1.
        return (0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color))
                / 255;
    }


    /**
     * Set the callback to be invoked when the selected color changes.
     */
    public void setOnColorChangeListener(HueSatView.OnColorChangeListener listener){
        mOnColorChangeListener = listener;
    }
}
