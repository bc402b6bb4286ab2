/*
 * Creates MoreServerConfigPresenter objects from five providers for context, app configuration,
 * persistence, server and alert dependencies. The stored providers are read only when get runs.
 * get forwards their values to newInstance, which calls the constructor in the same order. Each
 * get call returns a fresh presenter.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.service.app.maxmeconfig.IAppConfigService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

public final class MoreServerConfigPresenterFactory implements Factory<MoreServerConfigPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<IAppConfigService> configServiceProvider;

  private final Provider<TempPersistent> tempPersistentProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  /**
   * Only records the providers; no dependency is resolved until get is called.
   */
  public MoreServerConfigPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    this.contextProvider = mContextProvider;
    this.configServiceProvider = mConfigServiceProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.serverInfoProvider = mServerInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
  }

  @Override
  public MoreServerConfigPresenter get() {
    // Calls each of the five providers once, left to right, so a provider that creates objects
    // supplies fresh ones to every presenter built here.
    return newInstance(contextProvider.get(), configServiceProvider.get(), tempPersistentProvider.get(), serverInfoProvider.get(), alertInfoProvider.get());
  }

  public static MoreServerConfigPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<IAppConfigService> mConfigServiceProvider,
      Provider<TempPersistent> mTempPersistentProvider,
      Provider<ServerInfo> mServerInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider) {
    return new MoreServerConfigPresenterFactory(mContextProvider, mConfigServiceProvider, mTempPersistentProvider, mServerInfoProvider, mAlertInfoProvider);
  }

  /**
   * Arguments go to the MoreServerConfigPresenter constructor unchanged; all five types differ, so
   * the compiler catches a reordering.
   */
  public static MoreServerConfigPresenter newInstance(Context mContext,
      IAppConfigService mConfigService, TempPersistent mTempPersistent, ServerInfo mServerInfo,
      AlertInfo mAlertInfo) {
    return new MoreServerConfigPresenter(mContext, mConfigService, mTempPersistent, mServerInfo, mAlertInfo);
  }
}
