package com.evrebex.captain.fenranor.model.banner;

import dagger.internal.c_2;
import dagger.internal.f_2;

@SuppressWarnings("all")
public final class BannerInfo_ProvideSelfFactory implements c_2<BannerInfo> {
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
   * Nothing is cached here, so each get() calls provideSelf again.
   */
  public static BannerInfo provideSelf(BannerInfo instance) {
    return f_2.e(instance.provideSelf());
  }
}
