package com.evrebex.captain.fenranor.service.app.joincompany;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.company.ICompanyEngine;
import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;

import binding.factory.InstanceFactory;

import supply.source.ActivityRefSupplier;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a JoinCompanyServiceImpl from seven suppliers. The constructor and create() only store
 * them, so no dependency is resolved before get().
 */
public final class JoinCompanyServiceFactory implements InstanceFactory<JoinCompanyServiceImpl> {
  private final ActivityRefSupplier<ScheduledExecutorService> serviceThreadProvider;

  private final ActivityRefSupplier<ScheduledExecutorService> workerThreadProvider;

  private final ActivityRefSupplier<AlertInfo> alertInfoProvider;

  private final ActivityRefSupplier<ICompanyEngine> companyEngineProvider;

  private final ActivityRefSupplier<DeviceInfo> deviceInfoProvider;

  private final ActivityRefSupplier<NetInfo> netInfoProvider;

  private final ActivityRefSupplier<Context> contextProvider;

  public JoinCompanyServiceFactory(
      ActivityRefSupplier<ScheduledExecutorService> serviceThreadProvider,
      ActivityRefSupplier<ScheduledExecutorService> workerThreadProvider,
      ActivityRefSupplier<AlertInfo> mAlertInfoProvider,
      ActivityRefSupplier<ICompanyEngine> mCompanyEngineProvider,
      ActivityRefSupplier<DeviceInfo> mDeviceInfoProvider,
      ActivityRefSupplier<NetInfo> mNetInfoProvider,
      ActivityRefSupplier<Context> mContextProvider) {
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
    // Each call resolves all seven suppliers in argument order and returns a new
    // JoinCompanyServiceImpl. The context comes last here rather than third, so any positional
    // edit must be checked against the constructor.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), alertInfoProvider.get(), companyEngineProvider.get(), deviceInfoProvider.get(), netInfoProvider.get(), contextProvider.get());
  }

  /**
   * Equivalent to calling the constructor, offered as a static entry point.
   */
  public static JoinCompanyServiceFactory create(
      ActivityRefSupplier<ScheduledExecutorService> serviceThreadProvider,
      ActivityRefSupplier<ScheduledExecutorService> workerThreadProvider,
      ActivityRefSupplier<AlertInfo> mAlertInfoProvider,
      ActivityRefSupplier<ICompanyEngine> mCompanyEngineProvider,
      ActivityRefSupplier<DeviceInfo> mDeviceInfoProvider,
      ActivityRefSupplier<NetInfo> mNetInfoProvider,
      ActivityRefSupplier<Context> mContextProvider) {
    return new JoinCompanyServiceFactory(serviceThreadProvider, workerThreadProvider, mAlertInfoProvider, mCompanyEngineProvider, mDeviceInfoProvider, mNetInfoProvider, mContextProvider);
  }

  /**
   * Argument order is fixed by the JoinCompanyServiceImpl constructor: executors, alert info,
   * company engine, device info, net info, then context. Only the two executors share a type, so
   * the compiler cannot catch a swap between them.
   */
  public static JoinCompanyServiceImpl newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, AlertInfo mAlertInfo,
      ICompanyEngine mCompanyEngine, DeviceInfo mDeviceInfo, NetInfo mNetInfo, Context mContext) {
    return new JoinCompanyServiceImpl(serviceThread, workerThread, mAlertInfo, mCompanyEngine, mDeviceInfo, mNetInfo, mContext);
  }
}
