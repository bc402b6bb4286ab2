/*
 * Wraps SettingConfigInfo's join-default-microphone Observable as a Dagger Factory. The module
 * must be supplied at construction, since get() reads the stored field and never replaces it.
 */
package com.evrebex.captain.fenranor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class SettingConfigInfo_IsJoinDefaultMicrophoneObservableFactory implements Factory<Observable<Boolean>> {
  private final SettingConfigInfo module;

  public SettingConfigInfo_IsJoinDefaultMicrophoneObservableFactory(SettingConfigInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isJoinDefaultMicrophoneObservable(module);
  }

  public static SettingConfigInfo_IsJoinDefaultMicrophoneObservableFactory create(SettingConfigInfo module) {
    return new SettingConfigInfo_IsJoinDefaultMicrophoneObservableFactory(module);
  }

  public static Observable<Boolean> isJoinDefaultMicrophoneObservable(SettingConfigInfo instance) {
    // The module is asked on every call and its result is checked for null, throwing
    // NullPointerException when it is absent.
    return Preconditions.checkNotNullFromProvides(instance.isJoinDefaultMicrophoneObservable());
  }
}
