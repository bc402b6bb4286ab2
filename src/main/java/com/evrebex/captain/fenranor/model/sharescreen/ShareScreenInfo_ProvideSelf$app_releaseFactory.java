/*
 * Makes the ShareScreenInfo module injectable as an object by returning provideSelf$app_release
 * from get(). The factory keeps the module it was built with and never changes it.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareScreenInfo_ProvideSelf$app_releaseFactory implements Factory<ShareScreenInfo> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_ProvideSelf$app_releaseFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  public ShareScreenInfo get() {
    return provideSelf$app_release(module);
  }

  public static ShareScreenInfo_ProvideSelf$app_releaseFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static ShareScreenInfo provideSelf$app_release(ShareScreenInfo instance) {
    // A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
