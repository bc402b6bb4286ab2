/*
 * Exposes SettingConfigInfo's home local-preview Boolean Observable to Dagger. create() and the
 * constructor only store the module, and all the work happens on each get().
 */
package com.evrebex.captain.fenranor.model.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class SettingConfigInfo_IsHomeLocalPreviewObservableFactory implements Factory<Observable<Boolean>> {
  private final SettingConfigInfo module;

  public SettingConfigInfo_IsHomeLocalPreviewObservableFactory(SettingConfigInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isHomeLocalPreviewObservable(module);
  }

  public static SettingConfigInfo_IsHomeLocalPreviewObservableFactory create(SettingConfigInfo module) {
    return new SettingConfigInfo_IsHomeLocalPreviewObservableFactory(module);
  }

  public static Observable<Boolean> isHomeLocalPreviewObservable(SettingConfigInfo instance) {
    // checkNotNullFromProvides rejects a null Observable with NullPointerException, so consumers
    // can subscribe without their own null check.
    return Preconditions.checkNotNullFromProvides(instance.isHomeLocalPreviewObservable());
  }
}
