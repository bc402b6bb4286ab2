package com.jalnovo.toolwindow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tool window whose bottom button generates an element of type T from what was drawn in it.
 */
public abstract class AbsGeneratorWindow<T> extends AbsToolWindow {

    public AbsGeneratorWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGeneratorBtnEnable(false);
    }

    public abstract T generatorElement();

    public void setGeneratorBtnEnable(boolean enable) {
        setBottomButtonEnable(enable);
    }
}
