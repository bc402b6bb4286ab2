/*
 * Dagger factory that builds an OTADownloadPresenter from four providers. The constructor and
 * create only store the providers. Each get() asks every provider for a value, in parameter order,
 * and passes the values to newInstance, which calls the presenter constructor. Code that already
 * holds the four values can call newInstance directly and skip the providers.
 */
package com.evrebex.captain.fenranor.ui.home.ota.download;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.service.app.ota.IOTAService;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class OTADownloadPresenter_Factory implements Factory<OTADownloadPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<OTAInfo> otaInfoProvider;

  private final Provider<IOTAService> otaServiceProvider;

  /**
   * Supplies the network-availability stream itself, not a current Boolean, so the presenter gets
   * an Observable it can subscribe to.
   */
  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  public OTADownloadPresenter_Factory(Provider<Context> mContextProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<IOTAService> mOTAServiceImpProvider,
      Provider<Observable<Boolean>> mNetworkAvailableObservableProvider) {
    this.contextProvider = mContextProvider;
    this.otaInfoProvider = mOTAInfoProvider;
    this.otaServiceProvider = mOTAServiceImpProvider;
    this.networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
  }

  @Override
  public OTADownloadPresenter get() {
    // Nothing is cached here: two get() calls build two presenters unless the caller keeps the
    // result. If a provider throws, the providers after it are not called.
    return newInstance(contextProvider.get(), otaInfoProvider.get(), otaServiceProvider.get(), networkAvailableObservableProvider.get());
  }

  public static OTADownloadPresenter_Factory create(Provider<Context> mContextProvider,
      Provider<OTAInfo> mOTAInfoProvider,
      Provider<IOTAService> mOTAServiceImpProvider,
      Provider<Observable<Boolean>> mNetworkAvailableObservableProvider) {
    return new OTADownloadPresenter_Factory(mContextProvider, mOTAInfoProvider, mOTAServiceImpProvider, mNetworkAvailableObservableProvider);
  }

  public static OTADownloadPresenter newInstance(Context mContext, OTAInfo mOTAInfo,
      IOTAService mOTAServiceImp, Observable<Boolean> mNetworkAvailableObservable) {
    return new OTADownloadPresenter(mContext, mOTAInfo, mOTAServiceImp, mNetworkAvailableObservable);
  }
}
