/*
 * Dagger factory that builds a NetworkDetectionViewPresenter from four providers: context, meeting
 * info, menu info and a network detection service. The constructor and create only store the
 * providers. Each get() resolves all four, in order, and passes them to newInstance, which calls
 * the presenter constructor.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.service.meeting.networkdetection.INetworkDetectionService;

import javax.inject.Provider;

public final class NetworkDetectionViewPresenter_Factory implements Factory<NetworkDetectionViewPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  /**
   * Supplies the service the presenter is built with, resolved to a value in get() and not passed
   * as a provider.
   */
  private final Provider<INetworkDetectionService> networkDetectionServiceProvider;

  public NetworkDetectionViewPresenter_Factory(Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<INetworkDetectionService> mNetworkDetectionServiceProvider) {
    this.contextProvider = mContextProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.networkDetectionServiceProvider = mNetworkDetectionServiceProvider;
  }

  @Override
  public NetworkDetectionViewPresenter get() {
    // Arguments are evaluated left to right, so a throwing provider stops the later ones and no
    // presenter is built. Nothing is cached, so each call returns a new presenter.
    return newInstance(contextProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get(), networkDetectionServiceProvider.get());
  }

  public static NetworkDetectionViewPresenter_Factory create(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<INetworkDetectionService> mNetworkDetectionServiceProvider) {
    return new NetworkDetectionViewPresenter_Factory(mContextProvider, mMeetingInfoProvider, mMenuInfoProvider, mNetworkDetectionServiceProvider);
  }

  /**
   * Lets callers with ready values skip the providers. The parameter order matches get() and the
   * presenter constructor.
   */
  public static NetworkDetectionViewPresenter newInstance(Context mContext,
      MeetingInfo mMeetingInfo, MenuInfo mMenuInfo,
      INetworkDetectionService mNetworkDetectionService) {
    return new NetworkDetectionViewPresenter(mContext, mMeetingInfo, mMenuInfo, mNetworkDetectionService);
  }
}
