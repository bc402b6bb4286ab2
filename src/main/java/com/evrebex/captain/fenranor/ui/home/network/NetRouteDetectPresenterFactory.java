/*
 * Builds a NetRouteDetectPresenter from one NetInfo provider, resolving it on each get call and
 * returning a new presenter every time; create and newNetRouteDetectPresenter mirror the factory
 * constructor and the presenter constructor.
 */
package com.evrebex.captain.fenranor.ui.home.network;

import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetRouteDetectPresenterFactory implements Factory<NetRouteDetectPresenter> {
  private final Provider<NetInfo> mNetInfoProvider;

  public NetRouteDetectPresenterFactory(Provider<NetInfo> mNetInfoProvider) {  
    this.mNetInfoProvider = mNetInfoProvider;
  }

  @Override
  public NetRouteDetectPresenter get() {  
    return newNetRouteDetectPresenter(mNetInfoProvider.get());
  }

  public static NetRouteDetectPresenterFactory create(Provider<NetInfo> mNetInfoProvider) {  
    return new NetRouteDetectPresenterFactory(mNetInfoProvider);
  }

  /**
   * Skips the provider entirely when a NetInfo is already in hand.
   */
  public static NetRouteDetectPresenter newNetRouteDetectPresenter(NetInfo mNetInfo) {  
    return new NetRouteDetectPresenter(mNetInfo);
  }
}
