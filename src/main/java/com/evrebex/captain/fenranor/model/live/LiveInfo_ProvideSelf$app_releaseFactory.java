/*
 * Hands Dagger the LiveInfo that the held module returns from provideSelf$app_release, asking the
 * module again on every get() call.
 */
package com.evrebex.captain.fenranor.model.live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveInfo_ProvideSelf$app_releaseFactory implements Factory<LiveInfo> {
  private final LiveInfo module;

  public LiveInfo_ProvideSelf$app_releaseFactory(LiveInfo module) {
    this.module = module;
  }

  @Override
  public LiveInfo get() {
    return provideSelf$app_release(module);
  }

  public static LiveInfo_ProvideSelf$app_releaseFactory create(LiveInfo module) {
    return new LiveInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static LiveInfo provideSelf$app_release(LiveInfo instance) {
    // A null from the module fails here with NullPointerException instead of reaching whoever
    // injects LiveInfo.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
