package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenu;

import b.a_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ToolMenuFragmentInjector {
    /**
     * This is a plain field write with no null check. A later call replaces the earlier value.
     */
    public static void injectMToolMenuPresenter(ToolMenuFragment instance, a_2<IPresenter<IToolMenuView>> mToolMenuPresenter) {
        instance.mToolMenuPresenter = mToolMenuPresenter;
    }
}
