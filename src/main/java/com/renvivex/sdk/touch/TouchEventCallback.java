/*
 * Receives each MotionEvent that the touch service forwards for a registered channel.
 */
package com.renvivex.sdk.touch;

import android.view.MotionEvent;

public interface TouchEventCallback {
    /**
     * 触控事件返回监听
     */
    void onTouchEvent(MotionEvent motionEvent);
}
