/*
 * Builds and shows a popup for choosing pen color and stroke width, and reports each choice to a
 * single PenSettingListener. The constructor inflates the layout, wires up eleven palette buttons,
 * a twelfth button that opens a hue/saturation/value picker, and three thickness buttons, then
 * measures the content once so show() can place the popup above its anchor. Color flows from a
 * palette button or the picker's swatch into applyPenColor, which tints the color preview and
 * notifies the listener. Width flows from a thickness button into setPenWidth, which updates the
 * preview image and label and then notifies the listener.
 */
package com.synevel.remoteboard.note.views.pen;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synevel.remoteboard.R;
import com.synevel.remoteboard.WhiteboardEngine;
import com.synevel.remoteboard.ui.WaveButton;
import com.synevel.remoteboard.utils.DSActionLogger;
import com.evrebex.dss.util.DisplayUtil;
import com.evrebex.synevel.display.selectbox.color.SwatchView;
import com.synevel.remoteboard.utils.statistics.StatisticsSDKProxy;

import java.util.HashMap;

public class PenSettingPopMenu {
    private static String TAG = "PenSettingPopMenu";

    private Context context;

    private PopupWindow popupWindow;
    /**
     * These defaults only hold until the constructor runs, because it replaces all three with
     * pixel values converted from 1, 3 and 5 dp before init() reads them.
     */
    public int thinWidth = 2;
    public int mediumWidth = 4;
    public int thickWidth = 6;

    private int[] paletteColors = new int[]{R.color.ml_color_black,
            R.color.ml_color_white, R.color.ml_color_red,
            R.color.ml_color_orange, R.color.ml_color_dark_blue,
            R.color.ml_color_light_blue, R.color.ml_color_dark_green,
            R.color.ml_color_light_green, R.color.ml_color_purple,
            R.color.ml_color_water_blue, R.color.ml_color_brown};
    private WaveButton[] colorButtons;
    private ThicknessItem[] thicknessItems;

    private ImageView strokeBg;
    private ImageView colorBg;
    private TextView thicknessDegreeText;
    private LinearLayout extendLayout;

    /**
     * The three picker views are chained: hue/saturation feeds both value and swatch, value feeds
     * the swatch, and only the swatch's callback changes the pen color.
     */
    private SwatchView mSwatchView;
    private HueSatView mHueSatView;
    private ValueView mValueView;

    private PenSettingListener listener;
    private PaletteClickListener colorClickListener;
    private int measuredHeight;
    private int measuredWidth;

    /**
     * This holds the last width passed to setPenWidth; it stays 2 until that method is first
     * called.
     */
    private int currentWidth = 2;

    /**
     * This may be null; the extended-picker button then opens without seeding the picker from the
     * current brush color.
     */
    private WhiteboardEngine.BrushDelegate brushDelegate = null;

    public PenSettingPopMenu(Context context, WhiteboardEngine.BrushDelegate brushDelegate) {
        this.context = context;
        this.brushDelegate = brushDelegate;
        thinWidth = DisplayUtil.INSTANCE.dp2px(context, 1);
        mediumWidth = DisplayUtil.INSTANCE.dp2px(context, 3);
        thickWidth = DisplayUtil.INSTANCE.dp2px(context, 5);
        // init() must run after the width fields are set, since the thickness items are built from
        // thinWidth, mediumWidth and thickWidth.
        init();
    }

    public void setBrushDelegate(WhiteboardEngine.BrushDelegate brushDelegate) {
        this.brushDelegate = brushDelegate;
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mInflater.inflate(R.layout.ml_pen_setting_pop_menu, null);

        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ml_transparent));

        // There is one more button than palette colors; the last slot is the entry point to the
        // extended picker rather than a color.
        colorButtons = new WaveButton[12];
        colorButtons[0] = contentView.findViewById(R.id.btnPenColorItem1);
        colorButtons[1] = contentView.findViewById(R.id.btnPenColorItem2);
        colorButtons[2] = contentView.findViewById(R.id.btnPenColorItem3);
        colorButtons[3] = contentView.findViewById(R.id.btnPenColorItem4);
        colorButtons[4] = contentView.findViewById(R.id.btnPenColorItem5);
        colorButtons[5] = contentView.findViewById(R.id.btnPenColorItem6);
        colorButtons[6] = contentView.findViewById(R.id.btnPenColorItem7);
        colorButtons[7] = contentView.findViewById(R.id.btnPenColorItem8);
        colorButtons[8] = contentView.findViewById(R.id.btnPenColorItem9);
        colorButtons[9] = contentView.findViewById(R.id.btnPenColorItem10);
        colorButtons[10] = contentView.findViewById(R.id.btnPenColorItem11);
        colorButtons[11] = contentView.findViewById(R.id.btnPenColorItem12);
        // The loop is bounded by paletteColors (11 entries), so it colors buttons 0 to 10 and
        // leaves index 11 to the lines below.
        for (int i = 0; i < paletteColors.length; i++) {
            colorButtons[i].setButtonColor(context.getResources().getColor(paletteColors[i]));
            colorButtons[i].setButtonRadius(contentView.getContext().getResources().getDimension(R.dimen.ml_button_radius));
        }
        // The last button opens the extended color picker
        colorButtons[11].setButtonBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ml_pen_color_item_more));
        colorButtons[11].setButtonRadius(contentView.getContext().getResources().getDimension(R.dimen.ml_button_radius));

        thicknessItems = new ThicknessItem[3];
        float density = context.getResources().getDisplayMetrics().density;

        // Each item's thickness is the pixel width multiplied again by screen density, so it
        // differs from the width that setPenWidth later reports.
        thicknessItems[0] = new ThicknessItem(contentView.findViewById(R.id.btnPenThicknessSmall), R.string.ml_pen_thickness_degree_of_fine, R.drawable.ml_pen_fine_stroke, R.drawable.ml_pen_fine_no_stroke, thinWidth * density);
        thicknessItems[0].button.setButtonBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ml_pen_thickness_small_normal));

        thicknessItems[1] = new ThicknessItem(contentView.findViewById(R.id.btnPenThicknessMid), R.string.ml_pen_thickness_degree_of_medium, R.drawable.ml_pen_medium_stroke, R.drawable.ml_pen_medium_no_stroke, mediumWidth * density);
        thicknessItems[1].button.setButtonBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ml_pen_thickness_mid_normal));

        thicknessItems[2] = new ThicknessItem(contentView.findViewById(R.id.btnPenThicknessLarge), R.string.ml_pen_thickness_degree_of_thick, R.drawable.ml_pen_thick_stroke, R.drawable.ml_pen_thick_no_stroke, thickWidth * density);
        thicknessItems[2].button.setButtonBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ml_pen_thickness_large_normal));

        strokeBg = contentView.findViewById(R.id.ivPenStrokeBg);
        colorBg = contentView.findViewById(R.id.ivPenColorBg);
        thicknessDegreeText = contentView.findViewById(R.id.tvPenThicknessDegree);

        extendLayout = contentView.findViewById(R.id.pen_setting_extend_layout);
        mHueSatView = contentView.findViewById(R.id.hueSatView);
        mSwatchView = contentView.findViewById(R.id.swatchView);
        mValueView = contentView.findViewById(R.id.valueView);
        // A hue/saturation change is pushed to both other picker views, but the pen itself only
        // changes once the swatch reports a color.
        mHueSatView.setOnColorChangeListener(color -> onHueSatColorChanged(color));
        mValueView.setOnColorChangeListener(color -> onValueColorChanged(color));
        mSwatchView.setOnColorChangeListener(color -> onSwatchColorChanged(color));

        bindListeners();

        // Measuring now, with no size limit, fixes measuredWidth and measuredHeight for every
        // later show(); these values are not refreshed afterwards.
        measureView(contentView);
    }

    private void onHueSatColorChanged(int color) {
        DSActionLogger.INSTANCE.i(TAG, "mHueSatView", "color:" + color);
        mSwatchView.updateColor(color);
        // Passing the new hue to the value view keeps its brightness range in step with the chosen
        // hue.
        mValueView.setColor(color);
    }

    private void onValueColorChanged(int color) {
        DSActionLogger.INSTANCE.i(TAG, "mValueView", "color:" + color);
        mSwatchView.updateColor(color);
    }

    private void onSwatchColorChanged(int color) {
        // The swatch is the only picker view whose change reaches the listener.
        applyPenColor(color);
    }

    private void bindListeners() {
        colorClickListener = new PaletteClickListener();
        for (WaveButton penColorButton : colorButtons) {
            penColorButton.setOnClickListener(colorClickListener);
        }
        for (ThicknessItem penThicknessItem : thicknessItems) {
            // thicknessClickListener is a field initializer, so it is already assigned before the
            // constructor body reaches this point and is never null here.
            penThicknessItem.button.setOnClickListener(thicknessClickListener);
        }

        // This replaces the palette listener attached in the loop above, because a view keeps only
        // its most recent click listener, so button 11 never runs the palette code.
        colorButtons[11].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The button toggles the picker; seeding from the brush happens only when the
                // picker opens, so reopening it picks up colors chosen elsewhere since then.
                if (extendLayout.getVisibility() == View.VISIBLE) {
                    extendLayout.setVisibility(View.GONE);
                } else {
                    if (brushDelegate != null) {
                        DSActionLogger.INSTANCE.i(TAG, "brush item", "cur BrushColor:" + brushDelegate.getBrushColor());

                        mValueView.setColor(brushDelegate.getBrushColor());
                        mSwatchView.updateColor(brushDelegate.getBrushColor());
                    }

                    extendLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void measureView(View view) {
        // UNSPECIFIED with size 0 lets the content report its natural wrap-content size.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        measuredHeight = view.getMeasuredHeight();
        measuredWidth = view.getMeasuredWidth();
    }

    public void show(View anchorView) {
        // The extended picker always starts closed, whatever state it was left in last time.
        extendLayout.setVisibility(View.GONE);
        popupWindow.update();
        int[] anchorLocations = new int[2];
        anchorView.getLocationOnScreen(anchorLocations);
        // The offsets are in pixels relative to the anchor's bottom-left corner. For an anchor of
        // 100x50 and a measured content of 500x300, x = 100 - 100 - 10 = -10 and y = -50 - 300 -
        // 14 = -364, which places the popup above the anchor.
        popupWindow.showAsDropDown(anchorView, anchorView.getWidth() - (measuredWidth / 5) - 10, -anchorView.getHeight() - measuredHeight - 14);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    /**
     * Buttons are matched by reference. If nothing matches the result is -1; if a button appeared
     * twice, the later index would win.
     */
    private int indexOfColorButton(WaveButton radioButton) {
        int ret = -1;
        for (int i = 0; i < colorButtons.length; i++) {
            WaveButton button = colorButtons[i];
            if (radioButton == button) {
                ret = i;
            }
        }
        return ret;
    }

    /**
     * This updates the preview swatch and notifies the listener; nothing here reads the stored
     * brush color.
     */
    private void applyPenColor(int color) {
        colorBg.setBackgroundColor(color);
        notifyColorChanged(color);
    }

    private void applyPenWidth(int width) {
        notifyWidthChanged(width);
    }

    /**
     * Only exact matches with thinWidth or thickWidth count as fine or thick, and any other value
     * is shown as medium. For example, if thinWidth is 3, passing 3 shows the fine image and
     * label, while passing 4 shows medium. The value is still stored and reported unchanged.
     */
    public void setPenWidth(int value) {
        currentWidth = value;
        if (value == thinWidth) {
            strokeBg.setImageResource(R.drawable.ml_pen_fine_no_stroke);
            thicknessDegreeText.setText(R.string.ml_pen_thickness_degree_of_fine);
        } else if (value == thickWidth) {
            strokeBg.setImageResource(R.drawable.ml_pen_thick_no_stroke);
            thicknessDegreeText.setText(R.string.ml_pen_thickness_degree_of_thick);
        } else {
            strokeBg.setImageResource(R.drawable.ml_pen_medium_no_stroke);
            thicknessDegreeText.setText(R.string.ml_pen_thickness_degree_of_medium);
        }
        applyPenWidth(value);

    }

    /**
     * Like applyPenColor, this also notifies the listener, so a listener that calls back into this
     * method is re-entered.
     */
    public void setPenColor(int color) {
        colorBg.setBackgroundColor(color);
        notifyColorChanged(color);
    }

    private class PaletteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Picking a palette color always closes the extended picker.
            extendLayout.setVisibility(View.GONE);
            if (v instanceof WaveButton) {
                ((WaveButton) v).startWaveAnimation();
                int index = indexOfColorButton((WaveButton) v);
                // The bounds check keeps the extended-picker slot and unknown views from being
                // applied as palette colors.
                if (index > -1 && index < paletteColors.length) {
                    DSActionLogger.INSTANCE.i(TAG, "waveColorButton", "color:" +
                            context.getResources().getColor(paletteColors[index]));
                    applyPenColor(context.getResources().getColor(paletteColors[index]));
                }
                HashMap<String, String> property = new HashMap<String, String>();
                // The statistics event records the string that getString returns for the chosen
                // color resource.
                String colorStr = context.getString(paletteColors[index]);
                property.put("event_result", colorStr);
                StatisticsSDKProxy.INSTANCE.postEvent("mh_inMeeting_whiteboard_write_palette",
                        property);
            }
        }
    }

    private View.OnClickListener thicknessClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof WaveButton) {
                ((WaveButton) v).startWaveAnimation();
                // This starts at mediumWidth, so a WaveButton with an unrecognized id falls back
                // to the medium width.
                float width = mediumWidth;
                int id = v.getId();
                if (id == R.id.btnPenThicknessSmall) {
                    DSActionLogger.INSTANCE.i(TAG, "btnPenThicknessSmall");
                    width = thinWidth;
                } else if (id == R.id.btnPenThicknessMid) {
                    DSActionLogger.INSTANCE.i(TAG, "btnPenThicknessMid");
                    width = mediumWidth;
                } else if (id == R.id.btnPenThicknessLarge) {
                    DSActionLogger.INSTANCE.i(TAG, "btnPenThicknessLarge");
                    width = thickWidth;
                }
                // Because the widths are already whole pixels, the cast does not change them; it
                // only narrows the float back to int.
                setPenWidth((int) width);
            }
        }
    };

    /**
     * Pairs a thickness button with its label, stroke and no-stroke images and a density-scaled
     * thickness; the shown code reads only the button.
     */
    class ThicknessItem {
        WaveButton button;
        int nameRes;
        int strokeImageRes;
        int noStrokeImageRes;
        float thickness;

        ThicknessItem(WaveButton button, int nameRes, int strokeImageRes, int noStrokeImageRes, float thickness) {
            this.button = button;
            this.nameRes = nameRes;
            this.strokeImageRes = strokeImageRes;
            this.noStrokeImageRes = noStrokeImageRes;
            this.thickness = thickness;
        }
    }

    /**
     * Receives every color and width choice, both from user clicks and from the public setters.
     */
    public interface PenSettingListener {
        void onPenColorChanged(int color);

        void onPenWidthChanged(int width);
    }

    /**
     * Only one listener is held, and setting a new one replaces the old; passing null silences
     * notifications.
     */
    public void setOnPenSettingChangedListener(PenSettingListener l) {
        listener = l;
    }

    public void notifyColorChanged(int c) {
        if (listener != null) {
            listener.onPenColorChanged(c);
        }
    }

    public void notifyWidthChanged(int width) {
        if (listener != null) {
            listener.onPenWidthChanged(width);
        }

    }

    /**
     * Returns the value last given to setPenWidth, including values that match none of the three
     * preset widths.
     */
    public int getPenWidth() {
        return currentWidth;
    }

}
