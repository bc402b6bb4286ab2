/*
 * Binds the AppInfo returned by the module's provideSelf$app_release so other bindings can depend
 * on AppInfo. get forwards to the static method.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppInfo_ProvideSelf$app_releaseFactory implements Factory<AppInfo> {
  private final AppInfo module;

  public AppInfo_ProvideSelf$app_releaseFactory(AppInfo module) {
    this.module = module;
  }

  @Override
  public AppInfo get() {
    return provideSelf$app_release(module);
  }

  public static AppInfo_ProvideSelf$app_releaseFactory create(AppInfo module) {
    return new AppInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * If provideSelf$app_release returns null, this throws a NullPointerException instead of
   * injecting null.
   */
  public static AppInfo provideSelf$app_release(AppInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
