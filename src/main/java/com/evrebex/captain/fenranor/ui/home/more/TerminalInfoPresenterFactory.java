/*
 * Builds TerminalInfoPresenter objects from five providers for device, network, alert, context and
 * company-joining dependencies. get reads every provider and forwards the values to newInstance,
 * which calls the presenter constructor. Unlike the other factories here, Context comes fourth
 * rather than first, matching this constructor's parameter order. Each get call yields a new
 * presenter.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.app.joincompany.IJoinCompanyService;

import javax.inject.Provider;

public final class TerminalInfoPresenterFactory implements Factory<TerminalInfoPresenter> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IJoinCompanyService> joinCompanyServiceProvider;

  /**
   * Stores the providers in the same order the constructor parameters list them, without calling
   * any.
   */
  public TerminalInfoPresenterFactory(
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<Context> mContextProvider,
      Provider<IJoinCompanyService> mJoinCompanyServiceProvider) {
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.contextProvider = mContextProvider;
    this.joinCompanyServiceProvider = mJoinCompanyServiceProvider;
  }

  @Override
  public TerminalInfoPresenter get() {
    // Providers are resolved once per call in this order; an exception from any of them means no
    // presenter is returned.
    return newInstance(deviceInfoProvider.get(), netInfoProvider.get(), alertInfoProvider.get(), contextProvider.get(), joinCompanyServiceProvider.get());
  }

  public static TerminalInfoPresenterFactory create(
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<Context> mContextProvider,
      Provider<IJoinCompanyService> mJoinCompanyServiceProvider) {
    return new TerminalInfoPresenterFactory(mDeviceInfoProvider, mNetInfoProvider, mAlertInfoProvider, mContextProvider, mJoinCompanyServiceProvider);
  }

  /**
   * The argument order, with DeviceInfo first and Context fourth, must match the
   * TerminalInfoPresenter constructor; since all types differ, a mismatch fails to compile.
   */
  public static TerminalInfoPresenter newInstance(DeviceInfo mDeviceInfo, NetInfo mNetInfo,
      AlertInfo mAlertInfo, Context mContext, IJoinCompanyService mJoinCompanyService) {
    return new TerminalInfoPresenter(mDeviceInfo, mNetInfo, mAlertInfo, mContext, mJoinCompanyService);
  }
}
