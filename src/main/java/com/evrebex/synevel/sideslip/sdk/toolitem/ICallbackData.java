/*
 * Read-only view of one tool callback: its rectangle, tool id and left or right side.
 */
package com.evrebex.synevel.sideslip.sdk.toolitem;

import android.graphics.Rect;

public interface ICallbackData {

    Rect getRect();

    String getToolId();

    Position getPosition();

    enum Position {
        LEFT, RIGHT
    }
}
