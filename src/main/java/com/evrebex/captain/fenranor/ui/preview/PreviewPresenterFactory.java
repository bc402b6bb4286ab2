/*
 * Builds PreviewPresenter instances for Dagger's Factory contract from five injected providers.
 * The factory only stores the providers, and values are pulled from them on each get() call. The
 * local SurfaceView is handed over behind a Lazy instead of being fetched up front. create()
 * builds the factory from providers, while newInstance() constructs a presenter directly from
 * ready values.
 */
package com.evrebex.captain.fenranor.ui.preview;

import android.view.SurfaceView;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewPresenterFactory implements Factory<PreviewPresenter> {
  private final Provider<SurfaceView> localPreviewProvider;

  private final Provider<AppInfo> infoProvider;

  private final Provider<IMediaEngine> videoSDKProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  public PreviewPresenterFactory(Provider<SurfaceView> mLocalPreviewProvider,
      Provider<AppInfo> mInfoProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<NetInfo> mNetInfoProvider) {
    this.localPreviewProvider = mLocalPreviewProvider;
    this.infoProvider = mInfoProvider;
    this.videoSDKProvider = mVideoSDKProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
  }

  @Override
  public PreviewPresenter get() {
    // Each call builds a new presenter. DoubleCheck.lazy wraps the SurfaceView provider so the
    // view is requested only on the first Lazy.get() and then reused by that Lazy. The other four
    // providers are resolved immediately, in argument order.
    return newInstance(DoubleCheck.lazy(localPreviewProvider), infoProvider.get(), videoSDKProvider.get(), deviceInfoProvider.get(), netInfoProvider.get());
  }

  public static PreviewPresenterFactory create(Provider<SurfaceView> mLocalPreviewProvider,
      Provider<AppInfo> mInfoProvider,
      Provider<IMediaEngine> mVideoSDKProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<NetInfo> mNetInfoProvider) {
    return new PreviewPresenterFactory(mLocalPreviewProvider, mInfoProvider, mVideoSDKProvider, mDeviceInfoProvider, mNetInfoProvider);
  }

  public static PreviewPresenter newInstance(Lazy<SurfaceView> mLocalPreview,
      AppInfo mInfo, IMediaEngine mVideoSDK, DeviceInfo mDeviceInfo, NetInfo mNetInfo) {
    return new PreviewPresenter(mLocalPreview, mInfo, mVideoSDK, mDeviceInfo, mNetInfo);
  }
}
