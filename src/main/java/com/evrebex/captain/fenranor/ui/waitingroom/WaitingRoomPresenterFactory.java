/*
 * Supplies WaitingRoomPresenter instances through Dagger's Factory interface. It holds seven
 * providers: context, media configuration, user, network and device data, a Wi-Fi level stream and
 * a weak activity reference. get() resolves six of them at call time and passes the activity
 * provider through unresolved, so the presenter receives the provider rather than an activity.
 * create() wraps providers into a factory, and newInstance() builds a presenter from values
 * already in hand.
 */
package com.evrebex.captain.fenranor.ui.waitingroom;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public final class WaitingRoomPresenterFactory implements Factory<WaitingRoomPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaConfig> mediaConfigProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Observable<Integer>> networkWifiLevelObservableProvider;

  private final Provider<WeakReference<Activity>> activityProvider;

  public WaitingRoomPresenterFactory(Provider<Context> mContextProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<Observable<Integer>> mNetworkWifiLevelObservableProvider,
      Provider<WeakReference<Activity>> mActivityProvider) {
    this.contextProvider = mContextProvider;
    this.mediaConfigProvider = mMediaConfigProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.networkWifiLevelObservableProvider = mNetworkWifiLevelObservableProvider;
    this.activityProvider = mActivityProvider;
  }

  @Override
  public WaitingRoomPresenter get() {
    // A new presenter is built per call. The six value providers are queried now, in parameter
    // order. activityProvider is passed as is, so when, or whether, the WeakReference is fetched
    // is up to the presenter.
    return newInstance(contextProvider.get(), mediaConfigProvider.get(), userInfoProvider.get(), netInfoProvider.get(), deviceInfoProvider.get(), networkWifiLevelObservableProvider.get(), activityProvider);
  }

  public static WaitingRoomPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<MediaConfig> mMediaConfigProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<Observable<Integer>> mNetworkWifiLevelObservableProvider,
      Provider<WeakReference<Activity>> mActivityProvider) {
    return new WaitingRoomPresenterFactory(mContextProvider, mMediaConfigProvider, mUserInfoProvider, mNetInfoProvider, mDeviceInfoProvider, mNetworkWifiLevelObservableProvider, mActivityProvider);
  }

  /**
   * Unlike the other arguments, the activity arrives as a Provider, so callers outside injection
   * must still supply one. A WeakReference does not keep the Activity it holds from being
   * garbage-collected.
   */
  public static WaitingRoomPresenter newInstance(Context mContext, MediaConfig mMediaConfig,
      UserInfo mUserInfo, NetInfo mNetInfo, DeviceInfo mDeviceInfo,
      Observable<Integer> mNetworkWifiLevelObservable,
      Provider<WeakReference<Activity>> mActivityProvider) {
    return new WaitingRoomPresenter(mContext, mMediaConfig, mUserInfo, mNetInfo, mDeviceInfo, mNetworkWifiLevelObservable, mActivityProvider);
  }
}
