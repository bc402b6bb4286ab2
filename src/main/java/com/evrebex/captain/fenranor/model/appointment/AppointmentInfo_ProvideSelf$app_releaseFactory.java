/*
 * Makes the AppointmentInfo returned by the module's provideSelf$app_release injectable. get
 * forwards to a static method that components can also call without creating this factory.
 */
package com.evrebex.captain.fenranor.model.appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentInfo_ProvideSelf$app_releaseFactory implements Factory<AppointmentInfo> {
  private final AppointmentInfo module;

  public AppointmentInfo_ProvideSelf$app_releaseFactory(AppointmentInfo module) {
    this.module = module;
  }

  @Override
  public AppointmentInfo get() {
    return provideSelf$app_release(module);
  }

  public static AppointmentInfo_ProvideSelf$app_releaseFactory create(AppointmentInfo module) {
    return new AppointmentInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null result into a NullPointerException, so dependents never
   * receive a null AppointmentInfo.
   */
  public static AppointmentInfo provideSelf$app_release(AppointmentInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
