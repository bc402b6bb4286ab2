/*
 * Binds the value the module returns from provideSelf$app_release, making it injectable as
 * ViewModeInfo. get simply forwards to the static method.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModeInfo_ProvideSelf$app_releaseFactory implements Factory<ViewModeInfo> {
  private final ViewModeInfo module;

  public ViewModeInfo_ProvideSelf$app_releaseFactory(ViewModeInfo module) {
    this.module = module;
  }

  @Override
  public ViewModeInfo get() {
    return provideSelf$app_release(module);
  }

  public static ViewModeInfo_ProvideSelf$app_releaseFactory create(ViewModeInfo module) {
    return new ViewModeInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * Throws a NullPointerException when provideSelf$app_release returns null, instead of passing
   * null on to dependents.
   */
  public static ViewModeInfo provideSelf$app_release(ViewModeInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
