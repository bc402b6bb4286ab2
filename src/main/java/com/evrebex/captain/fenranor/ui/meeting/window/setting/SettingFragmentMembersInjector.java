/*
 * Stores the Lazy presenter in SettingFragment.mPresenter, which must happen before the fragment
 * first reads that field.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class SettingFragmentMembersInjector  {

  public static void injectMPresenter(SettingFragment instance,
      Lazy<IPresenter<ISettingView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
