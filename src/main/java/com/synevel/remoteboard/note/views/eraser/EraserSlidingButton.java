/*
 * Touch events drive the slide. Down records the finger's x, clears atDestination and tells the
 * listener the slide started. Move goes to slide, which shifts leftMargin inside the parent,
 * reports the margin and signals each time the destination is reached or left. Up or cancel picks
 * clear-all or not, ends the slide and snaps the button back. The layout params must be
 * RelativeLayout.LayoutParams, since both slide and rePosition cast to them.
 */
package com.synevel.remoteboard.note.views.eraser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * The eraser menu's slide-to-clear button: dragged to the right end of its RelativeLayout parent
 * and released there, it clears all; released short of it, it goes back to the start.
 */
public class EraserSlidingButton extends ImageButton {
    private int previousX;
    private boolean atDestination = false;
    private OnClearAllListener onClearAllListener;

    public interface OnClearAllListener {
        void onClearAll();

        void onSlideStart();

        void onSlideEnd();

        void onSliding(int distance);

        void slideNotToDestination();

        void slideToDestination();
    }

    public EraserSlidingButton(Context context) {
        super(context);
    }

    public EraserSlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EraserSlidingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnClearAllListener(OnClearAllListener listener) {
        onClearAllListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                previousX = (int) event.getX();
                atDestination = false;
                if (onClearAllListener != null) {
                    onClearAllListener.onSlideStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                slide(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onClearAllListener != null) {
                    // A cancel never clears, even at the destination; only a real release does.
                    if (atDestination && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onClearAllListener.onClearAll();
                    } else {
                        onClearAllListener.slideNotToDestination();
                    }
                    onClearAllListener.onSlideEnd();
                }
                // Runs after a clear too, so the button always returns to the start.
                rePosition();
                break;
            default:
                break;
        }
        // The event still goes to ImageButton, which keeps its pressed state and click handling.
        return super.onTouchEvent(event);
    }

    /**
     * Follows the finger inside the parent; the destination is the last tenth of the way.
     */
    private void slide(MotionEvent event) {
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        // The finger's x is taken relative to the moved button, and the change from the down point
        // is added to its current left edge.
        int marginLeft = getLeft() + ((int) event.getX() - previousX);
        // With a parent 500 wide and a button 100 wide, the margin stays between 0 and 400.
        marginLeft = Math.max(0, Math.min(marginLeft, parentWidth - getWidth()));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = marginLeft;
        setLayoutParams(lp);
        if (onClearAllListener == null) {
            return;
        }
        onClearAllListener.onSliding(marginLeft);
        // The margin is measured against a tenth of the button's width: with a parent of 500 and a
        // button of 100, it is reached once margin + 100 >= 490, so at a margin of 390 or more.
        boolean reached = marginLeft + getWidth() >= parentWidth - getWidth() / 10;
        // The listener hears only when the state changes, not on every move.
        if (reached != atDestination) {
            atDestination = reached;
            if (reached) {
                onClearAllListener.slideToDestination();
            } else {
                onClearAllListener.slideNotToDestination();
            }
        }
    }

    /**
     * Back to the start of the track.
     */
    public void rePosition() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        // Null before the button has layout params, in which case nothing moves.
        if (lp != null) {
            lp.leftMargin = 0;
            setLayoutParams(lp);
        }
    }
}
