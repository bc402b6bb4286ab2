/*
 * Assigns a lazy presenter handle to a FreeTimeToastFragment field, which code in this package
 * must be able to reach.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class FreeTimeToastFragmentMembersInjector {
  public static void injectPresenter(
      FreeTimeToastFragment instance, Lazy<IPresenter<IFreeTimeToast>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
