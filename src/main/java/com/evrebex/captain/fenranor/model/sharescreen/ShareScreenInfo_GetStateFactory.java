/*
 * Supplies ShareScreenInfo's current State value through the static getState, which reads the
 * module each time get() runs, so the result is the state at the moment of injection.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareScreenInfo_GetStateFactory implements Factory<ShareScreenInfo.State> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetStateFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public ShareScreenInfo.State get() {
    return getState(module);
  }

  public static ShareScreenInfo_GetStateFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetStateFactory(module);
  }

  public static ShareScreenInfo.State getState(ShareScreenInfo instance) {
    // A null state throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getState());
  }
}
