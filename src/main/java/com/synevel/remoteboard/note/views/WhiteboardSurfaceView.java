package com.synevel.remoteboard.note.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.syviza.libeasinote.gesture.PageRatioListener;
import com.syviza.libeasinote.whiteboard.views.BaseWhiteboardView;
import com.synevel.remoteboard.editor.state.StateHolderFactory;

/**
 * The remote board's and the screen mark's drawing surface. Its state holder is made by
 * StateHolderFactory once the board kind is known (initBoard): remote (sends and receives) or
 * local; until then it has none.
 */
public class WhiteboardSurfaceView extends BaseWhiteboardView {
    /**
     * While false, touches are not handled.
     */
    private boolean writeEnabled = true;

    public WhiteboardSurfaceView(Context context) {
        super(context);
    }

    public WhiteboardSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteboardSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The board's kind is not known yet: no state holder until initBoard.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        stateHolder = null;
    }

    /**
     * Makes the state holder; call before setActivityCallback and setOpenGLView.
     */
    public void initBoard(boolean isRemote, boolean isForRN, boolean isMark) {
        stateHolder = StateHolderFactory.createHolder(isRemote, boardContent, this, isMark);
        if (activityCallback != null) {
            stateHolder.setActivityCallback(activityCallback);
        }
    }

    public boolean getDrawEnabled() {
        return enabled;
    }

    public void setDrawEnabled(boolean drawEnabled) {
        enabled = drawEnabled;
    }

    public void setWriteEnable(boolean enable) {
        writeEnabled = enable;
    }

    /**
     * Resizes the view and rebuilds its buffers at the new board size.
     */
    public void setBoardSize(float width, float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = (int) width;
            params.height = (int) height;
            setLayoutParams(params);
        }
        createBuffers((int) width, (int) height);
    }

    public float getCurrentPageRatio() {
        return currentPage.getPageRatio();
    }

    public void setCurrentBrushThickness(float thickness) {
        stateHolder.setPenThickness(thickness);
    }

    public void setOnPageScaleListener(PageRatioListener listener) {
        pageScaleListener = listener;
        if (currentPage != null) {
            currentPage.setOnPageScaleListener(listener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!writeEnabled) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
