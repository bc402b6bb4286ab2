/*
 * Gives a MeetingSettingFragment its presenter as a Lazy handle, so the presenter is built only
 * when the fragment first asks for it.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MeetingSettingFragmentMembersInjector {
  public static void injectMPresenter(
      MeetingSettingFragment instance, Lazy<IPresenter<IMeetingSettingView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
