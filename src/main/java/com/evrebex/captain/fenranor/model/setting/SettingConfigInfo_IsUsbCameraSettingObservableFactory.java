/*
 * Supplies the USB-camera-setting Boolean Observable from SettingConfigInfo to injected consumers
 * by forwarding get() to a static method that calls the module.
 */
package com.evrebex.captain.fenranor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class SettingConfigInfo_IsUsbCameraSettingObservableFactory implements Factory<Observable<Boolean>> {
  private final SettingConfigInfo module;

  public SettingConfigInfo_IsUsbCameraSettingObservableFactory(SettingConfigInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isUsbCameraSettingObservable(module);
  }

  public static SettingConfigInfo_IsUsbCameraSettingObservableFactory create(SettingConfigInfo module) {
    return new SettingConfigInfo_IsUsbCameraSettingObservableFactory(module);
  }

  public static Observable<Boolean> isUsbCameraSettingObservable(SettingConfigInfo instance) {
    // A null return throws NullPointerException; otherwise the module's Observable passes through
    // unchanged, so whether subscribers share one stream depends on the module.
    return Preconditions.checkNotNullFromProvides(instance.isUsbCameraSettingObservable());
  }
}
