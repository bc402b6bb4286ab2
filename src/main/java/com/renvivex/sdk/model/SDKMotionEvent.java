/*
 * Carries one pointer event as an int action code and float x and y coordinates; the no-argument
 * constructor leaves action 0, which matches none of the three constants.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

@SuppressWarnings("WeakerAccess")
public class SDKMotionEvent implements SDKParsable {
    public static final int ACTION_DOWN = 3;
    /**
     * Defined as ACTION_DOWN, so an action of 3 compares equal to both constants.
     */
    public static final int ACTION_MOVE = ACTION_DOWN;
    public static final int ACTION_UP = 2;

    private int action;
    private float x;
    private float y;

    public SDKMotionEvent() {
    }

    public SDKMotionEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
