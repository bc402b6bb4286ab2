/*
 * Gives Dagger the MediaConfig that the held module returns from provideSelf$app_release, querying
 * the module again on each get() call.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaConfig_ProvideSelf$app_releaseFactory implements Factory<MediaConfig> {
  private final MediaConfig module;

  public MediaConfig_ProvideSelf$app_releaseFactory(MediaConfig module) {
    this.module = module;
  }

  @Override
  public MediaConfig get() {
    return provideSelf$app_release(module);
  }

  public static MediaConfig_ProvideSelf$app_releaseFactory create(MediaConfig module) {
    return new MediaConfig_ProvideSelf$app_releaseFactory(module);
  }

  public static MediaConfig provideSelf$app_release(MediaConfig instance) {
    // Throws NullPointerException if the module returns null, unlike the boolean MediaConfig
    // factories, which need no such check.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
