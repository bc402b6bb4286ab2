/*
 * Supplies the boolean from the held MediaConfig module's isAudioHighPassEnable, read again on
 * each get() call.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig;

import dagger.internal.Factory;

public final class MediaConfig_IsAudioHighPassEnableFactory implements Factory<Boolean> {
  private final MediaConfig module;

  public MediaConfig_IsAudioHighPassEnableFactory(MediaConfig module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive from the static helper is boxed to Boolean here, and no null check is needed
    // because a primitive cannot be null.
    return isAudioHighPassEnable(module);
  }

  public static MediaConfig_IsAudioHighPassEnableFactory create(MediaConfig module) {
    return new MediaConfig_IsAudioHighPassEnableFactory(module);
  }

  public static boolean isAudioHighPassEnable(MediaConfig instance) {
    return instance.isAudioHighPassEnable();
  }
}
