/*
 * Builds AppointmentService objects for Dagger's Factory interface from seven stored providers.
 * Each get() resolves every provider once, in field order, and passes the values to newInstance,
 * which calls the service constructor, so each call yields a new service. create is a static
 * shorthand for the constructor.
 */
package com.evrebex.captain.fenranor.service.user.appointment;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.user.IUserEngine;
import com.evrebex.captain.fenranor.model.appointment.AppointmentInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class AppointmentServiceFactory implements Factory<AppointmentService> {
  /**
   * This and workerThreadProvider have the same type, so the compiler cannot catch them being
   * swapped; their position in each signature alone decides which executor the service treats as
   * its service thread.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies an Observable of Booleans, which is handed to the service as a stream rather than as
   * a single resolved flag.
   */
  private final Provider<Observable<Boolean>> netAvailableProvider;

  private final Provider<AppointmentInfo> appointmentProvider;

  private final Provider<UserInfo> userInfoProvider;

  private final Provider<IUserEngine> userEngineProvider;

  public AppointmentServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider,
      Provider<AppointmentInfo> mAppointmentProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IUserEngine> mUserEngineProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.netAvailableProvider = mNetAvailableProvider;
    this.appointmentProvider = mAppointmentProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.userEngineProvider = mUserEngineProvider;
  }

  @Override
  public AppointmentService get() {
    // If any provider throws, the providers after it in this argument list are never asked and no
    // service is built.
    return
    newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), netAvailableProvider.get(), appointmentProvider.get(), userInfoProvider.get(), userEngineProvider.get())
        ;
  }

  public static AppointmentServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<Observable<Boolean>> mNetAvailableProvider,
      Provider<AppointmentInfo> mAppointmentProvider,
      Provider<UserInfo> mUserInfoProvider,
      Provider<IUserEngine> mUserEngineProvider) {
    return
        new AppointmentServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mNetAvailableProvider, mAppointmentProvider, mUserInfoProvider, mUserEngineProvider);
  }

  /**
   * Passes its seven arguments straight to the constructor in the same order, with no null checks
   * of its own.
   */
  public static AppointmentService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context mContext, Observable<Boolean> mNetAvailable,
      AppointmentInfo mAppointment, UserInfo mUserInfo, IUserEngine mUserEngine) {
    return
        new AppointmentService(serviceThread, workerThread, mContext, mNetAvailable, mAppointment, mUserInfo, mUserEngine);
  }
}
