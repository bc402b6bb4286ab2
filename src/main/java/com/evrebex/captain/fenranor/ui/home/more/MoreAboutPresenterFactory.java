/*
 * Builds MoreAboutPresenter objects from nine dependency providers. The constructor and create
 * only store the providers and resolve nothing. Work happens in get, which takes one value from
 * each provider and passes them in a fixed order to newInstance. newInstance then calls the
 * presenter constructor. Callers that already hold the values can call newInstance directly and
 * skip the providers. Each get call builds a new presenter, so the factory keeps no presenter
 * between calls.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.app.logupload.ILogUploadService;
import com.evrebex.captain.fenranor.service.app.network.INetRouteDetectService;
import com.evrebex.captain.fenranor.service.app.ota.IOTAService;
import com.evrebex.captain.fenranor.service.app.udisk.IExportLogService;

import javax.inject.Provider;

public final class MoreAboutPresenterFactory implements Factory<MoreAboutPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<IOTAService> otaServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  /**
   * The sdkVersion argument is typed only as String, so whichever binding is wired to this
   * provider decides the text the presenter receives.
   */
  private final Provider<String> sdkVersionProvider;

  private final Provider<INetRouteDetectService> netRouteDetectServiceProvider;

  private final Provider<ILogUploadService> logUploadServiceProvider;

  private final Provider<IExportLogService> exportLogServiceProvider;

  /**
   * Stores each provider without calling it, so creating the factory never builds any dependency;
   * the fields are immutable after this point.
   */
  public MoreAboutPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<IOTAService> otaServiceImpProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> sdkVersionProvider,
      Provider<INetRouteDetectService> mNetRouteDetectServiceProvider,
      Provider<ILogUploadService> mLogUploadServiceProvider,
      Provider<IExportLogService> mExportLogServiceImpProvider) {
    this.contextProvider = mContextProvider;
    this.otaInfoProvider = mOTAInfoProvider;
    this.otaServiceProvider = otaServiceImpProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.sdkVersionProvider = sdkVersionProvider;
    this.netRouteDetectServiceProvider = mNetRouteDetectServiceProvider;
    this.logUploadServiceProvider = mLogUploadServiceProvider;
    this.exportLogServiceProvider = mExportLogServiceImpProvider;
  }

  @Override
  public MoreAboutPresenter get() {
    // Calls every provider exactly once per invocation, left to right in parameter order; if any
    // provider throws, the exception escapes and no presenter is created.
    return newInstance(contextProvider.get(), otaInfoProvider.get(), otaServiceProvider.get(), serverInfoProvider.get(), netInfoProvider.get(), sdkVersionProvider.get(), netRouteDetectServiceProvider.get(), logUploadServiceProvider.get(), exportLogServiceProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameters in the same order; it adds no
   * caching or checks.
   */
  public static MoreAboutPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<IOTAService> otaServiceImpProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<String> sdkVersionProvider,
      Provider<INetRouteDetectService> mNetRouteDetectServiceProvider,
      Provider<ILogUploadService> mLogUploadServiceProvider,
      Provider<IExportLogService> mExportLogServiceImpProvider) {
    return new MoreAboutPresenterFactory(mContextProvider, mOTAInfoProvider, otaServiceImpProvider, mServerInfoProvider, mNetInfoProvider, sdkVersionProvider, mNetRouteDetectServiceProvider, mLogUploadServiceProvider, mExportLogServiceImpProvider);
  }

  /**
   * All nine parameter types differ, so a misplaced argument fails to compile; the order must
   * match the MoreAboutPresenter constructor it forwards to unchanged.
   */
  public static MoreAboutPresenter newInstance(Context mContext, OTAInfo mOTAInfo,
      IOTAService otaServiceImp, ServerInfo mServerInfo, NetInfo mNetInfo, String sdkVersion,
      INetRouteDetectService mNetRouteDetectService, ILogUploadService mLogUploadService,
      IExportLogService mExportLogServiceImp) {
    return new MoreAboutPresenter(mContext, mOTAInfo, otaServiceImp, mServerInfo, mNetInfo, sdkVersion, mNetRouteDetectService, mLogUploadService, mExportLogServiceImp);
  }
}
