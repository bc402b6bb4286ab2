/*
 * Supplies ShareScreenInfo's error code to the graph. The static getError returns a primitive int,
 * which get() boxes into an Integer on each call.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;

public final class ShareScreenInfo_GetErrorFactory implements Factory<Integer> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetErrorFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return getError(module);
  }

  public static ShareScreenInfo_GetErrorFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetErrorFactory(module);
  }

  public static int getError(ShareScreenInfo instance) {
    // An int cannot be null, so no check is applied.
    return instance.getError();
  }
}
