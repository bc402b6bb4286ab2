/*
 * Hands the module's speaker-volume Observable to Dagger's graph. get() defers to the static
 * method, so each call asks the module anew and nothing is cached.
 */
package com.evrebex.captain.fenranor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class SettingConfigInfo_GetSpeakerVolumeObservableFactory implements Factory<Observable<Integer>> {
  private final SettingConfigInfo module;

  public SettingConfigInfo_GetSpeakerVolumeObservableFactory(SettingConfigInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return getSpeakerVolumeObservable(module);
  }

  public static SettingConfigInfo_GetSpeakerVolumeObservableFactory create(SettingConfigInfo module) {
    return new SettingConfigInfo_GetSpeakerVolumeObservableFactory(module);
  }

  public static Observable<Integer> getSpeakerVolumeObservable(SettingConfigInfo instance) {
    // A null from the module throws NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.getSpeakerVolumeObservable());
  }
}
