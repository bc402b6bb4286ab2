/*
 * Wraps a non-focusable PopupWindow around an inflated numeric keypad with buttons 0-9, back,
 * cancel and OK. The constructor reads the keypad size from dimension resources and then inflates
 * the views. getWidth and getHeight report that size so a caller can work out a position before
 * calling show, while the popup itself is WRAP_CONTENT. Clicks arrive only after setClickListener
 * is called. dismiss does nothing unless the popup is showing.
 */
package com.syviza.commons.ui.qrcode;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syviza.commons.ui.R;

/**
 * Number keyboard popwindow.
 */
public class NumKeyboardPopWindow {
    // margin left
    public static final int MARGIN_LEFT = 8;

    // margin bottom
    public static final int MARGIN_BOTTOM = 84;

    private View contentView;

    private LinearLayout mKeyboardOptionLayout;

    private PopupWindow mPopupWindow;

    private int mWidth = 214;

    private int mHeight = 321;

    private Context mContext;

    /**
     * NumKeyboardPopWindow.
     *
     * @param context the context.
     */
    public NumKeyboardPopWindow(Context context) {
        super();
        mContext = context;
        // getDimensionPixelOffset truncates to whole pixels. The values read here replace the 214
        // and 321 field defaults before any getter can run.
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.qrcode_keyboard_width);
        mHeight = context.getResources().getDimensionPixelOffset(R.dimen.qrcode_keyboard_height);
        initViews();
    }

    /**
     * init views.
     */
    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_* attributes on the layout's root element are ignored.
        contentView = mInflater.inflate(R.layout.num_keyboard_popwindow, null);
        mKeyboardOptionLayout = (LinearLayout) contentView.findViewById(R.id.num_keyboard_option_layout);

        // Not focusable, so the popup does not take input focus from the window beneath it.
        mPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup can dismiss it on platform versions that need a background for this.
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_empty));
    }

    /**
     * set panel key listener.
     *
     * @param pOnClickListener listener for all keyboard buttons.
     */
    public void setClickListener(OnClickListener pOnClickListener) {
        // One listener serves all thirteen buttons and must tell them apart by view id. Each id
        // must exist in the inflated layout, or findViewById returns null.
        contentView.findViewById(R.id.num_0).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_1).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_2).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_3).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_4).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_5).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_6).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_7).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_8).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_9).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_back).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_cancel).setOnClickListener(pOnClickListener);
        contentView.findViewById(R.id.num_ok).setOnClickListener(pOnClickListener);
    }

    /**
     * Hides the keyboard option layout.
     */
    public void hideOptionLayout() {
        // GONE also removes the option layout from measurement, so the remaining keypad shrinks to
        // fit.
        mKeyboardOptionLayout.setVisibility(View.GONE);
    }

    /**
     * show popwindow.
     *
     * @param view    anchor view.
     * @param gravity gravity.
     * @param x       x offset.
     * @param y       y offset.
     */
    public void show(View view, int gravity, int x, int y) {
        // The anchor view supplies only the window token; x and y are offsets from the gravity
        // position within that window.
        mPopupWindow.showAtLocation(view, gravity, x, y);
    }

    /**
     * is showing.
     *
     * @return boolean.
     */
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * dismiss.
     */

    public void dismiss() {
        // The guard lets callers such as hideAllPopWindow call this even when the keyboard is
        // hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * num keyboard popwindow width.
     *
     * @return mWidth.
     */
    public int getWidth() {
        // Returns the resource width in pixels, not the measured size of the shown popup.
        return mWidth;
    }

    /**
     * num keyboard popwindow height.
     *
     * @return mHeight.
     */
    public int getHeight() {
        return mHeight;
    }

    public interface NumkeyBoardListener {
        void numClick(KeyEvent event);

        void cancel();
    }
}
