/*
 * Builds AppointmentSocketService objects for Dagger's Factory interface. The constructor stores
 * seven providers; each get() asks every one of them once, left to right, and passes the results
 * to newInstance, which constructs a new service per call. create wraps the constructor, and
 * newInstance lets callers build the service from values they already hold.
 */
package com.evrebex.captain.fenranor.service.user.appointment;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo;
import com.evrebex.captain.fenranor.model.server.ServerInfo;
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.setting.IUserSettingService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class AppointmentSocketServiceFactory implements Factory<AppointmentSocketService> {
  /**
   * The two executor providers are told apart only by position, since both yield
   * ScheduledExecutorService.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<AppointmentInfo> appointmentInfoProvider;

  private final Provider<SettingConfigInfo> settingConfigInfoProvider;

  /**
   * Supplies another service, IUserSettingService, rather than a model object; it is resolved on
   * each get(), so whatever it returns must be available before this service can be built.
   */
  private final Provider<IUserSettingService> userSettingServiceProvider;

  private final Provider<ServerInfo> serverInfoProvider;

  public AppointmentSocketServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<AppointmentInfo> mAppointmentInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider,
      Provider<IUserSettingService> mUserSettingServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.appointmentInfoProvider = mAppointmentInfoProvider;
    this.settingConfigInfoProvider = mSettingConfigInfoProvider;
    this.userSettingServiceProvider = mUserSettingServiceProvider;
    this.serverInfoProvider = mServerInfoProvider;
  }

  @Override
  public AppointmentSocketService get() {
    // Evaluation is left to right, so a provider that throws leaves the later ones unasked and no
    // AppointmentSocketService is created.
    return
    newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), userInfoProvider.get(), appointmentInfoProvider.get(), settingConfigInfoProvider.get(), userSettingServiceProvider.get(), serverInfoProvider.get())
        ;
  }

  public static AppointmentSocketServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<AppointmentInfo> mAppointmentInfoProvider,
      Provider<SettingConfigInfo> mSettingConfigInfoProvider,
      Provider<IUserSettingService> mUserSettingServiceProvider,
      Provider<ServerInfo> mServerInfoProvider) {
    return
        new AppointmentSocketServiceFactory(serviceThreadProvider, workerThreadProvider, mUserInfoProvider, mAppointmentInfoProvider, mSettingConfigInfoProvider, mUserSettingServiceProvider, mServerInfoProvider);
  }

  /**
   * Argument order mirrors the AppointmentSocketService constructor; the user, appointment,
   * setting and server objects pass through unchecked, so nulls reach the service as they are.
   */
  public static AppointmentSocketService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, UserInfo mUserInfo,
      AppointmentInfo mAppointmentInfo, SettingConfigInfo mSettingConfigInfo,
      IUserSettingService mUserSettingService, ServerInfo mServerInfo) {
    return
        new AppointmentSocketService(serviceThread, workerThread, mUserInfo, mAppointmentInfo, mSettingConfigInfo, mUserSettingService, mServerInfo);
  }
}
