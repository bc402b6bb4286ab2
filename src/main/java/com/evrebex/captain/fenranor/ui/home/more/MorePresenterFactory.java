/*
 * Creates MorePresenter objects from six providers for context, device, configuration, OTA, server
 * and meeting-control dependencies. The constructor and create store the providers only. get
 * resolves each one and passes the results to newInstance, which calls the MorePresenter
 * constructor in the same order. A new presenter results from every get call.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

public final class MorePresenterFactory implements Factory<MorePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<IMeetingControlService> meetingControlServiceProvider;

  /**
   * Assigns the six providers to final fields without invoking any of them.
   */
  public MorePresenterFactory(
      Provider<Context> mContextProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider) {
    this.contextProvider = mContextProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.deviceConfigInfoProvider = mDeviceConfigInfoProvider;
    this.otaInfoProvider = mOTAInfoProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.meetingControlServiceProvider = mMeetingControlServiceProvider;
  }

  @Override
  public MorePresenter get() {
    // Resolves all six providers once per call, in declaration order; if any of them fails, no
    // presenter is created.
    return newInstance(contextProvider.get(), deviceInfoProvider.get(), deviceConfigInfoProvider.get(), otaInfoProvider.get(), serverInfoProvider.get(), meetingControlServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters; it performs no caching.
   */
  public static MorePresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<DeviceConfigInfo> mDeviceConfigInfoProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<IMeetingControlService> mMeetingControlServiceProvider) {
    return new MorePresenterFactory(mContextProvider, mDeviceInfoProvider, mDeviceConfigInfoProvider, mOTAInfoProvider, mServerInfoProvider, mMeetingControlServiceProvider);
  }

  /**
   * Each parameter type is distinct, so a swapped argument would not compile; values go to the
   * MorePresenter constructor unchanged.
   */
  public static MorePresenter newInstance(Context mContext, DeviceInfo mDeviceInfo,
      DeviceConfigInfo mDeviceConfigInfo, OTAInfo mOTAInfo, ServerInfo mServerInfo,
      IMeetingControlService mMeetingControlService) {
    return new MorePresenter(mContext, mDeviceInfo, mDeviceConfigInfo, mOTAInfo, mServerInfo, mMeetingControlService);
  }
}
