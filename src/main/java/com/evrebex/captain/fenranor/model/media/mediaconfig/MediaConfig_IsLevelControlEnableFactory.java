/*
 * Supplies the boolean the held MediaConfig module returns from isLevelControlEnable, asking the
 * module on each get().
 */
package com.evrebex.captain.fenranor.model.media.mediaconfig;

import dagger.internal.Factory;

public final class MediaConfig_IsLevelControlEnableFactory implements Factory<Boolean> {
  private final MediaConfig module;

  public MediaConfig_IsLevelControlEnableFactory(MediaConfig module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The primitive result is autoboxed to the Boolean that Factory requires.
    return isLevelControlEnable(module);
  }

  public static MediaConfig_IsLevelControlEnableFactory create(MediaConfig module) {
    return new MediaConfig_IsLevelControlEnableFactory(module);
  }

  public static boolean isLevelControlEnable(MediaConfig instance) {
    return instance.isLevelControlEnable();
  }
}
