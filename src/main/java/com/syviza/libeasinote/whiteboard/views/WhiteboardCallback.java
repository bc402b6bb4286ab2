/*
 * Declares the hooks a whiteboard host supplies: surface lifecycle events, forwarded touch events
 * and positions, toolbar views and their clickability, pop-up, number keyboard and eraser view
 * control, pen width lookup, page refresh and background adjustment.
 */
package com.syviza.libeasinote.whiteboard.views;

import android.view.MotionEvent;
import android.view.View;

import com.syviza.libeasinote.page.SlidePage;

public interface WhiteboardCallback {

    void updatePosition(float x, float y);

    void onActivityCallbackTouchEvent(MotionEvent ev);

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    View[] getToolbarViews() throws CloneNotSupportedException;

    void showNumKeyboard(boolean showTag);

    void hidePopWindows();

    void setToolbarClickable(boolean enable);

    float getCurrentPenSettingWidth();

    void onRefreshPageWithSelected(SlidePage selectedPage);

    void enableEraserView(int x, int y);

    void disableEraserView();

    void adjustForBackground(int selectedButtonId);
}
