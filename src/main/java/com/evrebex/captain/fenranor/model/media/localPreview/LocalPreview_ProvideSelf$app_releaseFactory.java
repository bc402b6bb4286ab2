/*
 * Gives Dagger the LocalPreview that the held module returns from provideSelf$app_release, calling
 * the module anew on each get().
 */
package com.evrebex.captain.fenranor.model.media.localPreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalPreview_ProvideSelf$app_releaseFactory implements Factory<LocalPreview> {
  private final LocalPreview module;

  public LocalPreview_ProvideSelf$app_releaseFactory(LocalPreview module) {
    this.module = module;
  }

  @Override
  public LocalPreview get() {
    return provideSelf$app_release(module);
  }

  public static LocalPreview_ProvideSelf$app_releaseFactory create(LocalPreview module) {
    return new LocalPreview_ProvideSelf$app_releaseFactory(module);
  }

  public static LocalPreview provideSelf$app_release(LocalPreview instance) {
    // Fails with NullPointerException if the module returns null, which keeps null out of
    // injections made through this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
