/*
 * Creates WaitingRoomMainPresenter objects for Dagger's Factory interface from providers of a
 * Context, the waiting room info, a waiting-room control service and a media service. The
 * constructor and create() only store the four providers. Nothing is resolved until get(), which
 * pulls one value from each and hands them to newInstance() for construction.
 */
package com.evrebex.captain.fenranor.ui.waitingroom.main;

import android.content.Context;

import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;
import com.evrebex.captain.fenranor.service.user.media.IMediaService;
import com.evrebex.captain.fenranor.service.user.waitingroom_control.IWaitingRoomControlService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WaitingRoomMainPresenterFactory implements Factory<WaitingRoomMainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<WaitingRoomInfo> waitingRoomInfoProvider;

  private final Provider<IWaitingRoomControlService> waitingRoomControlServiceProvider;

  private final Provider<IMediaService> mediaServiceProvider;

  public WaitingRoomMainPresenterFactory(Provider<Context> mContextProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<IWaitingRoomControlService> mWaitingRoomControlServiceProvider,
      Provider<IMediaService> mMediaServiceProvider) {
    this.contextProvider = mContextProvider;
    this.waitingRoomInfoProvider = mWaitingRoomInfoProvider;
    this.waitingRoomControlServiceProvider = mWaitingRoomControlServiceProvider;
    this.mediaServiceProvider = mMediaServiceProvider;
  }

  @Override
  public WaitingRoomMainPresenter get() {
    // Providers are queried on every call, so each presenter gets whatever instances they return
    // at that moment, shared or fresh depending on their scope. A new presenter is built every
    // time.
    return newInstance(contextProvider.get(), waitingRoomInfoProvider.get(), waitingRoomControlServiceProvider.get(), mediaServiceProvider.get());
  }

  public static WaitingRoomMainPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<WaitingRoomInfo> mWaitingRoomInfoProvider,
      Provider<IWaitingRoomControlService> mWaitingRoomControlServiceProvider,
      Provider<IMediaService> mMediaServiceProvider) {
    return new WaitingRoomMainPresenterFactory(mContextProvider, mWaitingRoomInfoProvider, mWaitingRoomControlServiceProvider, mMediaServiceProvider);
  }

  /**
   * Usable without providers, for example to build a presenter from hand-made values; it only
   * forwards its arguments, in order, to the constructor.
   */
  public static WaitingRoomMainPresenter newInstance(Context mContext,
      WaitingRoomInfo mWaitingRoomInfo, IWaitingRoomControlService mWaitingRoomControlService,
      IMediaService mMediaService) {
    return new WaitingRoomMainPresenter(mContext, mWaitingRoomInfo, mWaitingRoomControlService, mMediaService);
  }
}
