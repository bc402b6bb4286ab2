/*
 * Puts the given Lazy left-trigger presenter handle into the fragment's
 * mToolMenuLeftTriggerPresenter field by plain assignment, overwriting any value already there.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ToolMenuLeftTriggerFragmentMembersInjector {
  public static void injectMToolMenuLeftTriggerPresenter(ToolMenuLeftTriggerFragment instance,
      Lazy<IPresenter<IToolMenuLeftTrigger>> mToolMenuLeftTriggerPresenter) {
    instance.mToolMenuLeftTriggerPresenter = mToolMenuLeftTriggerPresenter;
  }
}
