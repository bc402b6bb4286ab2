/*
 * Supplies a BannerInfo to Dagger by asking the held BannerInfo module for itself through
 * provideSelf, and rejects a null result.
 */
package com.evrebex.captain.fenranor.model.banner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class BannerInfo_ProvideSelfFactory implements Factory<BannerInfo> {
  private final BannerInfo module;

  public BannerInfo_ProvideSelfFactory(BannerInfo module) {
    this.module = module;
  }

  @Override
  public BannerInfo get() {
    return provideSelf(module);
  }

  public static BannerInfo_ProvideSelfFactory create(BannerInfo module) {
    return new BannerInfo_ProvideSelfFactory(module);
  }

  /**
   * This method is static, so callers can reach the module's provideSelf without a factory; a null
   * return throws NullPointerException.
   */
  public static BannerInfo provideSelf(BannerInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf());
  }
}
