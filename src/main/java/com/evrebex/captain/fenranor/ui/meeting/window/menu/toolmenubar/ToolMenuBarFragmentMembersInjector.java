/*
 * Stores the given Lazy presenter handle in the fragment's mToolMenuBarPresent field by plain
 * assignment, replacing any earlier value.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenubar;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ToolMenuBarFragmentMembersInjector {
  public static void injectMToolMenuBarPresent(ToolMenuBarFragment instance,
      Lazy<IPresenter<IToolMenuBarView>> mToolMenuBarPresent) {
    instance.mToolMenuBarPresent = mToolMenuBarPresent;
  }
}
