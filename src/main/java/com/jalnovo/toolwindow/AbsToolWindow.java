/*
 * The whole window is built in code inside the constructor, so subclasses only supply content and
 * react through callbacks. Clicks on invite, minimize, close and the bottom button all go to one
 * OnClickListener, which may be absent or replaced at any time; each click handler checks it for
 * null at the moment of the click. Every touch event is shown to an optional OnWindowTouchListener
 * before normal dispatch, and that listener cannot consume it. The content area holds one content
 * view at a time, because both setContentView forms clear it first.
 */
package com.jalnovo.toolwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovo.toolwindow.common.R;
import com.jalnovo.toolwindow.drag.IDragListener;

/**
 * A floating tool window: a title bar (title, auxiliary title, invite, minimize and close), a
 * content area and a bottom button. The title bar is the drag handle; its parent is the column
 * whose parent is this window, which the drag managers rely on.
 */
public abstract class AbsToolWindow extends FrameLayout implements IToolWindow, IDragListener {

    /**
     * Callbacks for the title-bar entries and the bottom button; onInviteCollSelect has an empty
     * default, so implementers may ignore the invite toggle.
     */
    public interface OnClickListener {
        void onBottomBtnClick();

        void onCloseClick();

        void onMinimizeClick();

        default void onInviteCollSelect(boolean isSelect) {
        }
    }

    /**
     * Observer of raw touch events reaching this window; it has no say in how they are dispatched.
     */
    public interface OnWindowTouchListener {
        void onWindowTouch(MotionEvent ev);
    }

    private final LinearLayout mTitleView;
    private final TextView mTitle;
    private final TextView mAuxiliaryTitle;
    private final TextView mInvite;
    private final TextView mMinimize;
    private final TextView mClose;
    private final FrameLayout mContent;
    private final TextView mBottomButton;
    /**
     * Null until setOnClickListener is called; while null, every click is ignored.
     */
    private OnClickListener mOnClickListener;
    private OnWindowTouchListener mOnWindowTouchListener;

    public AbsToolWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This column is the only direct child and wraps its content, so the window is sized by
        // the title row, the content and the button.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleView = new LinearLayout(context);
        mTitleView.setGravity(Gravity.CENTER_VERTICAL);
        mTitleView.setBackgroundColor(Color.parseColor("#FFE3E8EF"));
        column.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitle = titleText(context, "");
        // Width 0 with weight 1 gives the title whatever space is left, which pushes the other
        // title entries to the right end.
        mTitleView.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mAuxiliaryTitle = titleText(context, "");
        mAuxiliaryTitle.setVisibility(GONE);
        mTitleView.addView(mAuxiliaryTitle);
        mInvite = titleText(context, context.getString(R.string.tool_window_invite));
        mInvite.setVisibility(GONE);
        // Invite works as a toggle: each click flips the selected state and reports the new value,
        // so the first click reports true and the second reports false.
        mInvite.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (mOnClickListener != null) {
                mOnClickListener.onInviteCollSelect(v.isSelected());
            }
        });
        mTitleView.addView(mInvite);
        mMinimize = titleText(context, context.getString(R.string.tool_window_minimize));
        mMinimize.setVisibility(GONE);
        mMinimize.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onMinimizeClick();
            }
        });
        mTitleView.addView(mMinimize);
        mClose = titleText(context, context.getString(R.string.tool_window_close));
        mClose.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onCloseClick();
            }
        });
        mTitleView.addView(mClose);

        mContent = new FrameLayout(context);
        column.addView(mContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The bottom button reuses the title text style and padding, but it is centred, shows
        // white text on a coloured background and is labelled with the generate string.
        mBottomButton = titleText(context, context.getString(R.string.tool_window_generate));
        mBottomButton.setGravity(Gravity.CENTER);
        mBottomButton.setBackgroundColor(Color.parseColor("#FF2F7CF6"));
        mBottomButton.setTextColor(Color.WHITE);
        mBottomButton.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onBottomBtnClick();
            }
        });
        column.addView(mBottomButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Padding is 8dp converted to pixels with the display density, so density 2.0 gives 16 px; the
     * cast drops any fraction.
     */
    private static TextView titleText(Context context, String text) {
        TextView view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.parseColor("#FF333333"));
        view.setText(text);
        return view;
    }

    public abstract void onOpen();

    public abstract void onClose();

    public abstract void onMinimize();

    public View getTitleView() {
        return mTitleView;
    }

    @Override
    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    /**
     * Replaces any previous content; the inflated layout is attached straight to the content frame
     * and takes its layout params from it.
     */
    public void setContentView(int layoutRes) {
        mContent.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mContent, true);
    }

    @Override
    public void setContentView(View view) {
        mContent.removeAllViews();
        // A view still attached to another parent is detached first, because addView throws when
        // given a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContent.addView(view);
    }

    @Override
    public void showAuxiliaryTitle(String text, Drawable icon) {
        mAuxiliaryTitle.setText(text);
        mAuxiliaryTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        mAuxiliaryTitle.setVisibility(VISIBLE);
    }

    @Override
    public void hideAuxiliaryTitle() {
        mAuxiliaryTitle.setVisibility(GONE);
    }

    @Override
    public void useMinimizeIconInTitle() {
        mMinimize.setVisibility(VISIBLE);
    }

    @Override
    public void useCloseIconInTitle() {
        // This only hides the minimize entry; the close entry has been visible since construction
        // and is not touched here.
        mMinimize.setVisibility(GONE);
    }

    public void setInviteVisible(boolean visible) {
        mInvite.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomLayoutVisible(boolean visible) {
        mBottomButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Disabling also fades the button to 40% opacity so the state can be seen, and enabling
     * restores full opacity.
     */
    protected void setBottomButtonEnable(boolean enable) {
        mBottomButton.setEnabled(enable);
        mBottomButton.setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * This overload takes the window's own interface rather than View.OnClickListener; it only
     * stores the listener and does not change the window's own clickable state.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnWindowTouchListener(OnWindowTouchListener listener) {
        mOnWindowTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event, including those that children go on to consume; the
        // return value still comes from normal dispatch.
        if (mOnWindowTouchListener != null) {
            mOnWindowTouchListener.onWindowTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
