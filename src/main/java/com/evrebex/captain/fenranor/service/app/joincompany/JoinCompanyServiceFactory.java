/*
 * Assembles JoinCompanyServiceImpl, the concrete implementation, from seven dependencies: two
 * executors, alert info, a company engine, device info, network info and a context. The
 * constructor and create() store the providers unresolved; get() pulls one value from each and
 * forwards them through newInstance() to the constructor.
 */
package com.evrebex.captain.fenranor.service.app.joincompany;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.company.ICompanyEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class JoinCompanyServiceFactory implements Factory<JoinCompanyServiceImpl> {
  /**
   * This shares the ScheduledExecutorService type with workerThreadProvider, so the compiler
   * cannot catch the two being swapped.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<AlertInfo> alertInfoProvider;

  private final Provider<ICompanyEngine> companyEngineProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameters carry an m prefix while the fields do not, and the mapping is purely by
   * position. The context comes last here, unlike the audio, device and error-handler factories,
   * where it directly follows the two executors.
   */
  public JoinCompanyServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ICompanyEngine> mCompanyEngineProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<Context> mContextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.alertInfoProvider = mAlertInfoProvider;
    this.companyEngineProvider = mCompanyEngineProvider;
    this.deviceInfoProvider = mDeviceInfoProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.contextProvider = mContextProvider;
  }

  @Override
  public JoinCompanyServiceImpl get() {
    // Resolves all seven providers on every call, so each new JoinCompanyServiceImpl receives
    // whatever each binding supplies at that moment.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), alertInfoProvider.get(), companyEngineProvider.get(), deviceInfoProvider.get(), netInfoProvider.get(), contextProvider.get());
  }

  public static JoinCompanyServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<AlertInfo> mAlertInfoProvider,
      Provider<ICompanyEngine> mCompanyEngineProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<NetInfo> mNetInfoProvider,
      Provider<Context> mContextProvider) {
    return new JoinCompanyServiceFactory(serviceThreadProvider, workerThreadProvider, mAlertInfoProvider, mCompanyEngineProvider, mDeviceInfoProvider, mNetInfoProvider, mContextProvider);
  }

  /**
   * Argument order here mirrors the JoinCompanyServiceImpl constructor, so keep both in step when
   * dependencies are added or removed.
   */
  public static JoinCompanyServiceImpl newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, AlertInfo mAlertInfo,
      ICompanyEngine mCompanyEngine, DeviceInfo mDeviceInfo, NetInfo mNetInfo, Context mContext) {
    return new JoinCompanyServiceImpl(serviceThread, workerThread, mAlertInfo, mCompanyEngine, mDeviceInfo, mNetInfo, mContext);
  }
}
