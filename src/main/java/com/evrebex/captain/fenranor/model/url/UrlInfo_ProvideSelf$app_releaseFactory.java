/*
 * Provides the UrlInfo that the held module's provideSelf$app_release returns; create() and the
 * constructor both just capture the module, and each get() reruns the call through the static
 * helper.
 */
package com.evrebex.captain.fenranor.model.url;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlInfo_ProvideSelf$app_releaseFactory implements Factory<UrlInfo> {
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

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module returns null.
   */
  public static UrlInfo provideSelf$app_release(UrlInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
