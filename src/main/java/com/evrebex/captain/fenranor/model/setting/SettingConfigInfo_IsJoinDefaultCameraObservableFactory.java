/*
 * Provides the join-default-camera Boolean Observable from a SettingConfigInfo module. get() and
 * the static accessor share one path, so code without a factory instance gets the same checked
 * value.
 */
package com.evrebex.captain.fenranor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class SettingConfigInfo_IsJoinDefaultCameraObservableFactory implements Factory<Observable<Boolean>> {
  private final SettingConfigInfo module;

  public SettingConfigInfo_IsJoinDefaultCameraObservableFactory(SettingConfigInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isJoinDefaultCameraObservable(module);
  }

  public static SettingConfigInfo_IsJoinDefaultCameraObservableFactory create(SettingConfigInfo module) {
    return new SettingConfigInfo_IsJoinDefaultCameraObservableFactory(module);
  }

  public static Observable<Boolean> isJoinDefaultCameraObservable(SettingConfigInfo instance) {
    // A null from the module method stops here with NullPointerException, not later at
    // subscription.
    return Preconditions.checkNotNullFromProvides(instance.isJoinDefaultCameraObservable());
  }
}
