package com.jalnovo.toolwindow;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a presenter may change on a floating tool window.
 */
public interface IToolWindow {
    void setTitle(int titleRes);

    void setContentView(View view);

    void showAuxiliaryTitle(String text, Drawable icon);

    void hideAuxiliaryTitle();

    void useMinimizeIconInTitle();

    void useCloseIconInTitle();
}
