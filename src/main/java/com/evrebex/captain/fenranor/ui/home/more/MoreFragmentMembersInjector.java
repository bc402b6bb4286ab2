/*
 * Gives a MoreFragment its presenter through a Lazy handle, so construction waits until first use.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MoreFragmentMembersInjector {
  public static void injectMPresenter(
      MoreFragment instance, Lazy<IPresenter<IMoreView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
