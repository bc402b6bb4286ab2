/*
 * Puts the given Lazy right-trigger presenter handle into the fragment's
 * mToolMenuRightTriggerPresenter field by plain assignment, overwriting whatever that field held
 * before.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ToolMenuRightTriggerFragmentMembersInjector {
  public static void injectMToolMenuRightTriggerPresenter(ToolMenuRightTriggerFragment instance,
      Lazy<IPresenter<IToolMenuRightTrigger>> mToolMenuRightTriggerPresenter) {
    instance.mToolMenuRightTriggerPresenter = mToolMenuRightTriggerPresenter;
  }
}
