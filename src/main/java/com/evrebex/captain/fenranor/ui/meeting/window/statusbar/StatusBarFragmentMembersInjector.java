/*
 * Assigns the given Lazy to a StatusBarFragment's presenter field and replaces any earlier value;
 * no presenter is created here.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class StatusBarFragmentMembersInjector {
  public static void injectMStatusBarPresenter(StatusBarFragment instance,
      Lazy<IPresenter<IMeetingStatusBarView>> mStatusBarPresenter) {
    instance.mStatusBarPresenter = mStatusBarPresenter;
  }
}
