/*
 * Shows a popup panel of seven colour buttons beside an anchor view and reports the chosen colour
 * through CustomColorChangedListener. The constructor picks the left or right layout from
 * CustomColorPanelPosition, wraps it in a focusable PopupWindow, gathers the buttons, measures the
 * content height and wires the listeners. A tap maps the button id to its hex string, reports it,
 * then dismisses the popup. Every dismissal, by tap or otherwise, reports onPopWindowDismiss. The
 * listener is optional.
 */
package com.syviza.commons.ui.mark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.syviza.commons.ui.R;

/**
 * 标注颜色选择Panel
 */

public class CustomColorPopWindow {

    public static final String COLOR_316C00 = "#316c00";

    public static final String COLOR_FF8B00 = "#ff8b00";

    public static final String COLOR_FF1ED0 = "#ff1ed0";

    public static final String COLOR_8B7E6E = "#8b7e6e";

    public static final String COLOR_316ED9 = "#316ed9";

    public static final String COLOR_321EB5 = "#321eb5";

    public static final String COLOR_66D552 = "#66d552";

    /**
     * Popwindow横坐标距离View的值
     */
    private static final int POP_WINDOW_X = 115;

    /**
     * Holds the seven colour buttons so that setListener can attach the shared click listener to
     * each one.
     */
    private ImageButton[] mColorsImageButtons;

    /**
     * 外部View监听 颜色改变事件接口
     */
    public interface CustomColorChangedListener {
        void onColorSelected(String color);
        void onPopWindowDismiss();
    }

    private Context mContext;

    private CustomColorChangedListener mCustomColorChangedListener;

    /**
     * Measured once in getContentViewWidthAndHeight; show uses it to lift the popup above the
     * anchor.
     */
    private int mContentViewHeight;

    private PopupWindow mPopupWindow;

    private CustomColorPanelPosition mCustomColorPanelPosition;

    /**
     * 颜色选择事件监听
     */
    private View.OnClickListener mColorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // An id that matches none of the seven buttons yields an empty string, which
            // fireCustomColorListener ignores, so the popup still closes but no colour is
            // reported.
            String color =
                    id == R.id.color_316c00_imagebutton ? COLOR_316C00 :
                            id == R.id.color_ff8b00_imagebutton ? COLOR_FF8B00 :
                                    id == R.id.color_ff1ed0_imagebutton ? COLOR_FF1ED0 :
                                            id == R.id.color_8b7e6e_imagebutton ? COLOR_8B7E6E :
                                                    id == R.id.color_316ed9_imagebutton ? COLOR_316ED9 :
                                                            id == R.id.color_321eb5_imagebutton ? COLOR_321EB5 :
                                                                    id == R.id.color_66d552_imagebutton ? COLOR_66D552 : "";
            fireCustomColorListener(color);
            // Dismissing triggers the OnDismissListener, so the listener receives onColorSelected
            // first and onPopWindowDismiss second.
            dismiss();
        }
    };

    /**
     * Panel位于View的左侧还是右侧
     */
    public enum CustomColorPanelPosition{
        LEFT,
        RIGHT;
    }

    public CustomColorPopWindow(Context mContent, CustomColorPanelPosition customColorPanelPosition) {
        this.mContext = mContent;
        this.mCustomColorPanelPosition = customColorPanelPosition;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = null;
        // Any position other than LEFT, including null, selects the right-hand layout.
        if(CustomColorPanelPosition.LEFT == mCustomColorPanelPosition) {
            contentView = mInflater.inflate(R.layout.mark_custom_colors_left_pop_layout, null);
        }else{
            contentView = mInflater.inflate(R.layout.mark_custom_colors_right_pop_layout, null);
        }
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and focus enabled, PopupWindow can close itself on outside touches
        // and on the back key; those closings also reach the dismiss listener.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.transparent));
        mPopupWindow.setFocusable(true);

        // The array order differs from the constant order, but only the ids matter, since the
        // click listener maps colours by id.
        mColorsImageButtons = new ImageButton[7];
        mColorsImageButtons[0] = (ImageButton) contentView.findViewById(R.id.color_316c00_imagebutton);
        mColorsImageButtons[1] = (ImageButton) contentView.findViewById(R.id.color_316ed9_imagebutton);
        mColorsImageButtons[2] = (ImageButton) contentView.findViewById(R.id.color_321eb5_imagebutton);
        mColorsImageButtons[3] = (ImageButton) contentView.findViewById(R.id.color_66d552_imagebutton);
        mColorsImageButtons[4] = (ImageButton) contentView.findViewById(R.id.color_8b7e6e_imagebutton);
        mColorsImageButtons[5] = (ImageButton) contentView.findViewById(R.id.color_ff1ed0_imagebutton);
        mColorsImageButtons[6] = (ImageButton) contentView.findViewById(R.id.color_ff8b00_imagebutton);
        getContentViewWidthAndHeight(contentView);
        setListener();
    }

    private void setListener() {
        for(ImageButton imageButton : mColorsImageButtons) {
            imageButton.setOnClickListener(mColorClickListener);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                firePopWindowDismissListener();
            }
        });

    }

    public void setCustomColorListener(CustomColorChangedListener customColorChangedListener){
        this.mCustomColorChangedListener = customColorChangedListener;
    }

    private void fireCustomColorListener(String color) {
        // A listener is not required, so this checks for one, and it drops empty colour strings.
        if(mCustomColorChangedListener != null && !TextUtils.isEmpty(color)){
            mCustomColorChangedListener.onColorSelected(color);
        }
    }

    private void firePopWindowDismissListener(){
        if(mCustomColorChangedListener != null){
            mCustomColorChangedListener.onPopWindowDismiss();
        }
    }

    private void getContentViewWidthAndHeight(View contentView) {
        // UNSPECIFIED specs let the content take its natural size. Because the popup is not
        // attached yet, measuring by hand is how its height is known before it is shown.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        mContentViewHeight = contentView.getMeasuredHeight();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * 显示在标注View的左侧
     * @param pView
     */
    public void show(View pView) {
        mPopupWindow.update();
        int height = pView.getHeight();
        int width = pView.getWidth();
        // The offsets place the popup above the anchor and to its left. For a 40×40 anchor and a
        // content height of 200, x = -40-115 = -155 and y = -200-40 = -240. Since the drop-down
        // origin is the anchor's bottom-left, the popup's top lands 200 above the anchor's top, so
        // its bottom edge meets the anchor's top.
        mPopupWindow.showAsDropDown(pView,-width - POP_WINDOW_X, -mContentViewHeight - height);
    }

    public void dismiss() {
        // Skips the call when the popup is hidden, so dismiss can be called repeatedly, for
        // example after a colour tap has already closed it.
        if(isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
