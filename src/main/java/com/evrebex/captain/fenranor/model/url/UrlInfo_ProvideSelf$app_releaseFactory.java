package com.evrebex.captain.fenranor.model.url;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Each get() asks the held module again for the instance; this factory keeps the module, never the
 * returned value.
 */
public final class UrlInfo_ProvideSelf$app_releaseFactory implements c_2<UrlInfo> {
  private final UrlInfo module;

  public UrlInfo_ProvideSelf$app_releaseFactory(UrlInfo module) {
    this.module = module;
  }

  @Override
  public UrlInfo get() {
    return provideSelf$app_release(module);
  }

  public static UrlInfo_ProvideSelf$app_releaseFactory create(UrlInfo module) {
    return new UrlInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static UrlInfo provideSelf$app_release(UrlInfo instance) {
    return f_2.e(instance.provideSelf$app_release());
  }
}
