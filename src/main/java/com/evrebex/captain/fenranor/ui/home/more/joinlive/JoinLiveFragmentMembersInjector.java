/*
 * Assigns a Lazy presenter handle to the fragment, deferring presenter creation until its first
 * get.
 */
package com.evrebex.captain.fenranor.ui.home.more.joinlive;

import com.evrebex.captain.fenranor.ui.IPresenter;

import dagger.Lazy;

public final class JoinLiveFragmentMembersInjector {
  public static void injectMPresenter(JoinLiveFragment instance, Lazy<IPresenter<IJoinLiveView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
