/*
 * Gives Dagger the MarkInfo returned by the held module's provideSelf$app_release, asking the
 * module again on each get() call.
 */
package com.evrebex.captain.fenranor.model.mark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarkInfo_ProvideSelf$app_releaseFactory implements Factory<MarkInfo> {
  private final MarkInfo module;

  public MarkInfo_ProvideSelf$app_releaseFactory(MarkInfo module) {
    this.module = module;
  }

  @Override
  public MarkInfo get() {
    return provideSelf$app_release(module);
  }

  public static MarkInfo_ProvideSelf$app_releaseFactory create(MarkInfo module) {
    return new MarkInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static MarkInfo provideSelf$app_release(MarkInfo instance) {
    // A null return throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
