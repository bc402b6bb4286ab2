/*
 * Stores a Lazy presenter handle in the fragment, so the presenter is created only on its first
 * get.
 */
package com.evrebex.captain.fenranor.ui.home.network;

import com.evrebex.captain.fenranor.ui.IPresenter;

import dagger.Lazy;

public final class NetRouteDetectFragmentMembersInjector {
  public static void injectMPresenter(NetRouteDetectFragment instance, Lazy<IPresenter<INetRouteDetectView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
