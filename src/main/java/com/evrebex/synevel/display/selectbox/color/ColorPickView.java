/*
 * A vertical picker built entirely in code: a four-column grid of eight fixed colour buttons above
 * a hue/saturation plate sized to the grid. Button taps and plate changes both go through pick.
 * pick selects every button whose colour equals the picked one and deselects the rest, so a colour
 * with no preset clears the selection. It then forwards the colour to the listener, if one is set.
 */
package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.evrebex.synevel.display.R;

/**
 * The colour picker of the table select box: a grid of preset colour buttons (ltNormalColor) above
 * a colour plate (colorPlateView); a tap on either reports the colour through colorPicked.
 */
public class ColorPickView extends LinearLayout {
    /**
     * Eight colours in four columns make two rows. This order is the order in which
     * setButtonSelectedByColor walks the buttons.
     */
    private static final int[] NORMAL_COLORS = {
            Color.BLACK, Color.WHITE, 0xFFF04A4A, 0xFFF5A623,
            0xFFF8E71C, 0xFF7ED321, 0xFF04A5F0, 0xFF9013FE
    };
    private static final int COLUMN_COUNT = 4;
    private static final int BUTTON_SIZE_DP = 32;

    private final GridLayout mNormalColorLayout;
    private OnColorPickListener mColorPickListener;

    public interface OnColorPickListener {
        void colorPicked(int color);
    }

    public ColorPickView(Context context) {
        this(context, null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mNormalColorLayout = new GridLayout(context);
        mNormalColorLayout.setId(R.id.ltNormalColor);
        mNormalColorLayout.setColumnCount(COLUMN_COUNT);
        // a button's own measure takes all the room it is offered: each gets its size, the plate the grid's width
        int size = (int) (BUTTON_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int color : NORMAL_COLORS) {
            ColorPickButtonView button = new ColorPickButtonView(context);
            button.setButtonColor(color);
            // Each lambda captures its own loop colour, so button i reports NORMAL_COLORS[i].
            button.setOnClickListener(v -> pick(color));
            mNormalColorLayout.addView(button, new ViewGroup.LayoutParams(size, size));
        }
        addView(mNormalColorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        HueSatView colorPlate = new HueSatView(context);
        colorPlate.setId(R.id.colorPlateView);
        // Plate changes reuse pick, so a plate colour that equals a preset also selects that
        // preset's button.
        colorPlate.setOnColorChangeListener(this::pick);
        // The plate is square and as wide as four buttons. At density 2, size is 64 px and the
        // plate is 256 by 256 px.
        addView(colorPlate, new LayoutParams(size * COLUMN_COUNT, size * COLUMN_COUNT));
    }

    public void setColorPickListener(OnColorPickListener listener) {
        mColorPickListener = listener;
    }

    /**
     * 选中与颜色相同的按钮，其余取消选中
     */
    public void setButtonSelectedByColor(int color) {
        for (int i = 0; i < mNormalColorLayout.getChildCount(); i++) {
            // The cast holds because the constructor adds only ColorPickButtonView children to the
            // grid.
            ColorPickButtonView button = (ColorPickButtonView) mNormalColorLayout.getChildAt(i);
            // The comparison is an exact int comparison, alpha included, so a colour that differs
            // in any channel selects no button.
            button.setSelected(button.getButtonColor() == color);
        }
    }

    private void pick(int color) {
        setButtonSelectedByColor(color);
        // Without a listener, a pick still updates the selection.
        if (mColorPickListener != null) {
            mColorPickListener.colorPicked(color);
        }
    }
}
