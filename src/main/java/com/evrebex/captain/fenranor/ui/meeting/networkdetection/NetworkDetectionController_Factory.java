/*
 * Dagger factory for NetworkDetectionController. get() resolves the context right away but wraps
 * the presenter provider in DoubleCheck.lazy. The controller therefore receives a Lazy and the
 * presenter is built only when that Lazy is first asked for it.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class NetworkDetectionController_Factory implements Factory<NetworkDetectionController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<INetworkDetectionView>> networkPresenterProvider;

  public NetworkDetectionController_Factory(Provider<Context> mContextProvider,
      Provider<IPresenter<INetworkDetectionView>> mNetworkPresenterProvider) {
    this.contextProvider = mContextProvider;
    this.networkPresenterProvider = mNetworkPresenterProvider;
  }

  @Override
  public NetworkDetectionController get() {
    // DoubleCheck.lazy makes a new Lazy per controller. Its first get() calls the provider once
    // and later calls return the same presenter, so two controllers can still get two presenters.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(networkPresenterProvider));
  }

  public static NetworkDetectionController_Factory create(
      Provider<Context> mContextProvider,
      Provider<IPresenter<INetworkDetectionView>> mNetworkPresenterProvider) {
    return new NetworkDetectionController_Factory(mContextProvider, mNetworkPresenterProvider);
  }

  /**
   * Takes an already-built Lazy, so a direct caller chooses how and when the presenter is created.
   */
  public static NetworkDetectionController newInstance(Context mContext,
      Lazy<IPresenter<INetworkDetectionView>> mNetworkPresenter) {
    return new NetworkDetectionController(mContext, mNetworkPresenter);
  }
}
