/*
 * Exposes the ControlInfo module itself for injection. Each get() calls the module's
 * provideSelf$app_release and checks the result for null, and this factory keeps nothing between
 * calls.
 */
package com.evrebex.captain.fenranor.model.control;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ControlInfo_ProvideSelf$app_releaseFactory implements Factory<ControlInfo> {
  private final ControlInfo module;

  public ControlInfo_ProvideSelf$app_releaseFactory(ControlInfo module) {
    this.module = module;
  }

  @Override
  public ControlInfo get() {
    return provideSelf$app_release(module);
  }

  public static ControlInfo_ProvideSelf$app_releaseFactory create(ControlInfo module) {
    return new ControlInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static ControlInfo provideSelf$app_release(ControlInfo instance) {
    // Throws NullPointerException if provideSelf$app_release returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
