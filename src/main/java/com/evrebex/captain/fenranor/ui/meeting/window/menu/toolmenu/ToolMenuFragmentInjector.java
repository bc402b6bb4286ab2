/*
 * Stores a lazy presenter handle into a tool menu fragment's field without creating the presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ToolMenuFragmentInjector {
    public static void injectMToolMenuPresenter(ToolMenuFragment instance, Lazy<IPresenter<IToolMenuView>> mToolMenuPresenter) {
        instance.mToolMenuPresenter = mToolMenuPresenter;
    }
}
