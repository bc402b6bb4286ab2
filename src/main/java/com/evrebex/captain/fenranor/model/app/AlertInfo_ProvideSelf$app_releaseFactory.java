/*
 * Dagger factory that provides the AlertInfo module by asking the module for itself through
 * provideSelf$app_release, so other bindings can depend on AlertInfo.
 */
package com.evrebex.captain.fenranor.model.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertInfo_ProvideSelf$app_releaseFactory implements Factory<AlertInfo> {
  private final AlertInfo module;

  public AlertInfo_ProvideSelf$app_releaseFactory(AlertInfo module) {
    this.module = module;
  }

  @Override
  public AlertInfo get() {
    return provideSelf$app_release(module);
  }

  public static AlertInfo_ProvideSelf$app_releaseFactory create(AlertInfo module) {
    return new AlertInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static AlertInfo provideSelf$app_release(AlertInfo instance) {
    // Throws if the module returns null rather than itself.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
