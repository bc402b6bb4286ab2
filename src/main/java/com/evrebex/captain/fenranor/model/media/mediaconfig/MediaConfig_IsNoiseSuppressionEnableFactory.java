/*
 * Supplies the boolean the held MediaConfig module returns from isNoiseSuppressionEnable. get()
 * boxes the result from the static helper into a Boolean.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig;

import dagger.internal.Factory;

public final class MediaConfig_IsNoiseSuppressionEnableFactory implements Factory<Boolean> {
  private final MediaConfig module;

  public MediaConfig_IsNoiseSuppressionEnableFactory(MediaConfig module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isNoiseSuppressionEnable(module);
  }

  public static MediaConfig_IsNoiseSuppressionEnableFactory create(MediaConfig module) {
    return new MediaConfig_IsNoiseSuppressionEnableFactory(module);
  }

  public static boolean isNoiseSuppressionEnable(MediaConfig instance) {
    // No null check applies because the value is a primitive.
    return instance.isNoiseSuppressionEnable();
  }
}
