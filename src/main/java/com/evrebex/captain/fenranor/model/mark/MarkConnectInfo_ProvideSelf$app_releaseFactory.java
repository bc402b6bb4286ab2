/*
 * Gives Dagger the MarkConnectInfo that the held module returns from provideSelf$app_release,
 * querying the module again on each get() rather than caching.
 */
package com.evrebex.captain.fenranor.model.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarkConnectInfo_ProvideSelf$app_releaseFactory implements Factory<MarkConnectInfo> {
  private final MarkConnectInfo module;

  public MarkConnectInfo_ProvideSelf$app_releaseFactory(MarkConnectInfo module) {
    this.module = module;
  }

  @Override
  public MarkConnectInfo get() {
    return provideSelf$app_release(module);
  }

  public static MarkConnectInfo_ProvideSelf$app_releaseFactory create(MarkConnectInfo module) {
    return new MarkConnectInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static MarkConnectInfo provideSelf$app_release(MarkConnectInfo instance) {
    // A null from the module throws NullPointerException here, so a MarkConnectInfo injected
    // through this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
