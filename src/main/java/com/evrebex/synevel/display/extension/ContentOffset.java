/*
 * Mutable x/y pair registered for save-info persistence, with ContentOffsetConverter as its
 * converter.
 */
package com.evrebex.synevel.display.extension;

import androidx.annotation.NonNull;

import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoComplexType;
import com.evrebex.synevel.mxboard.persistent.annonations.SaveInfoConverter;

/**
 * The offset of a slide's content from the board's origin, saved as "x,y".
 */
@SaveInfoComplexType
@SaveInfoConverter(converter = ContentOffsetConverter.class)
public class ContentOffset implements Cloneable {
    private float x;
    private float y;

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

    @NonNull
    @Override
    public ContentOffset clone() {
        // clone builds a new instance and copies both floats instead of calling super.clone. It
        // therefore needs no CloneNotSupportedException handling, and the copy is independent of
        // the original.
        ContentOffset clone = new ContentOffset();
        clone.x = x;
        clone.y = y;
        return clone;
    }
}
