/*
 * Sets a fragment's mPresenter to a Lazy handle, so the presenter is built only when first
 * requested.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import com.evrebex.captain.fenranor.ui.IPresenter;

import dagger.Lazy;

public final class MoreAboutFragmentMembersInjector {
  public static void injectMPresenter(MoreAboutFragment instance, Lazy<IPresenter<IMoreAboutView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
