/*
 * Supplies the current sharer String from ShareScreenInfo, read from the module on each get()
 * rather than captured at construction.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareScreenInfo_GetSharerFactory implements Factory<String> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetSharerFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getSharer(module);
  }

  public static ShareScreenInfo_GetSharerFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetSharerFactory(module);
  }

  public static String getSharer(ShareScreenInfo instance) {
    // A null sharer throws NullPointerException here, so the injected String is never null.
    return Preconditions.checkNotNullFromProvides(instance.getSharer());
  }
}
