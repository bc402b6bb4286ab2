/*
 * Provides a slider over the brightness (V) of one hue and saturation, drawn over a gradient
 * bitmap. setColor converts a colour to HSV, passes its V to the base slider, and rebuilds the
 * bitmap. Slider changes from the base class write the new V into the same HSV array. The
 * resulting colour is then reported through a HueSatView.ColorChangeListener.
 */
package com.synevel.remoteboard.note.views.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evrebex.synevel.display.selectbox.color.SlideViewBase;

public class ValueView extends SlideViewBase {
    private int  color;
    /**
     * Shared HSV state: setColor fills all three parts, and slider callbacks change only the V
     * part.
     */
    private final float[] hsv = {0f, 0f, 0f};

    private HueSatView.ColorChangeListener listener;

    public ValueView(Context context) {
        this(context, null);
    }

    public ValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;

        Color.colorToHSV(color, hsv);

        setValue(hsv[2]);

        updateBitmap();
        invalidate();
    }

    @Override
    protected void notifyListener(float value) {
        notifyColorChanged(value);
    }

    private void notifyColorChanged(float value) {
        hsv[2] = value;
        if (null != listener) {
            listener.onChange(Color.HSVToColor(hsv));
        }
    }

    @Override
    protected void notifyPickListener(float value) {
        notifyColorChanged(value);
    }

    @Override
    protected int getPointerColor(float value) {
        float lightness = getLightnessWithValue();
        // Black on bright colours, white on dark ones. Example: pure white at value 1 gives
        // lightness 1 and product 1, so the pointer is black.
        return value * lightness > 0.5f ? Color.BLACK : Color.WHITE;
    }

    @Override
    protected Bitmap makeBitmap(int w, int h) {
        boolean hor = w > h;
        int length = Math.max(w, h);
        int[] colors = new int[length];
        float[] tmp = hsv;
        for (int i = 0; i < length; i++) {
            // i = 0 gives V = 1, so the gradient runs from full brightness at the left or top to
            // near black. Example: length 200 ends at V = 0.005.
            tmp[2] = 1f - (float) i / length;
            colors[i] = Color.HSVToColor(tmp);
        }

        // One row when wider than tall, otherwise one column.
        return Bitmap.createBitmap(colors, hor ? w : 1, hor ? 1 : h, Bitmap.Config.ARGB_8888);
    }

    public float getLightnessWithValue() {
        int color = Color.HSVToColor(hsv);
        // Relative luminance with the Rec. 709 weights, scaled to the range 0 to 1.
        return (Color.red(color) * 0.2126f + Color.green(color) * 0.7152f + Color.blue(color) * 0.0722f) / 255f;
    }

    public void setOnColorChangeListener(HueSatView.ColorChangeListener onColorChangeListener) {
        this.listener = onColorChangeListener;
    }
}
