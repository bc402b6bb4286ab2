/*
 * Supplies the boolean that the held MediaConfig module returns from isAudioIntelEnhancerEnable,
 * reading it afresh on every get() so later calls see whatever the module returns at that time.
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig;

import dagger.internal.Factory;

public final class MediaConfig_IsAudioIntelEnhancerEnableFactory implements Factory<Boolean> {
  private final MediaConfig module;

  public MediaConfig_IsAudioIntelEnhancerEnableFactory(MediaConfig module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isAudioIntelEnhancerEnable(module);
  }

  public static MediaConfig_IsAudioIntelEnhancerEnableFactory create(MediaConfig module) {
    return new MediaConfig_IsAudioIntelEnhancerEnableFactory(module);
  }

  public static boolean isAudioIntelEnhancerEnable(MediaConfig instance) {
    // This returns a primitive, so unlike the Observable factories there is no null check.
    return instance.isAudioIntelEnhancerEnable();
  }
}
