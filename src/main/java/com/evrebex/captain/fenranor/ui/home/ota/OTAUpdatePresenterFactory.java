/*
 * Builds OTAUpdatePresenter instances from five providers: a Context, OTA info, the OTA service,
 * alert info and a weak activity reference. get resolves the first four at call time and hands the
 * activity provider over unresolved, so looking up the activity is left to the presenter; every
 * call yields a new presenter. create mirrors the constructor, and newOTAUpdatePresenter builds a
 * presenter directly from resolved values.
 */
package com.evrebex.captain.fenranor.ui.home.ota;

import android.app.Activity;
import android.content.Context;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.ota.OTAInfo;
import com.evrebex.captain.fenranor.service.app.ota.IOTAService;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class OTAUpdatePresenterFactory implements Factory<OTAUpdatePresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<OTAInfo> mOTAInfoProvider;

  private final Provider<IOTAService> mOTAServiceImpProvider;

  private final Provider<AlertInfo> mAlertInfoProvider;

  /**
   * Passed on as a provider and never resolved here; the presenter receives this same provider
   * object from every get call.
   */
  private final Provider<WeakReference<Activity>> mActivityProvider;

  public OTAUpdatePresenterFactory(Provider<Context> mContextProvider, 
                                   Provider<OTAInfo> mOTAInfoProvider, 
                                   Provider<IOTAService> mOTAServiceImpProvider,
                                   Provider<AlertInfo> mAlertInfoProvider,
                                   Provider<WeakReference<Activity>> mActivityProvider) {
    this.mContextProvider = mContextProvider;
    this.mOTAInfoProvider = mOTAInfoProvider;
    this.mOTAServiceImpProvider = mOTAServiceImpProvider;
    this.mAlertInfoProvider = mAlertInfoProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public OTAUpdatePresenter get() {
    // Arguments follow the presenter constructor's order; all four resolved values have distinct
    // types, so a misordering here would not compile.
    return newOTAUpdatePresenter(mContextProvider.get(), mOTAInfoProvider.get(), mOTAServiceImpProvider.get(), mAlertInfoProvider.get(), mActivityProvider);
  }

  public static OTAUpdatePresenterFactory create(Provider<Context> mContextProvider,
                                                 Provider<OTAInfo> mOTAInfoProvider,
                                                 Provider<IOTAService> mOTAServiceImpProvider,
                                                 Provider<AlertInfo> mAlertInfoProvider,
                                                 Provider<WeakReference<Activity>> mActivityProvider) {
    return new OTAUpdatePresenterFactory(mContextProvider, mOTAInfoProvider, mOTAServiceImpProvider, mAlertInfoProvider, mActivityProvider);
  }

  /**
   * Takes the activity as a Provider of a WeakReference rather than an Activity, matching what get
   * passes in.
   */
  public static OTAUpdatePresenter newOTAUpdatePresenter(Context mContext,
                                                         OTAInfo mOTAInfo,
                                                         IOTAService mOTAServiceImp,
                                                         AlertInfo mAlertInfo,
                                                         Provider<WeakReference<Activity>> mActivityProvider) {
    return new OTAUpdatePresenter(mContext, mOTAInfo, mOTAServiceImp, mAlertInfo, mActivityProvider);
  }
}
