/*
 * Exposes ShareScreenInfo's render SurfaceView to injection. The value is returned exactly as the
 * module gives it, with no null check.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import android.view.SurfaceView;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class ShareScreenInfo_GetRenderSurfaceViewFactory implements Factory<SurfaceView> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetRenderSurfaceViewFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  @Nullable
  public SurfaceView get() {
    return getRenderSurfaceView(module);
  }

  public static ShareScreenInfo_GetRenderSurfaceViewFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetRenderSurfaceViewFactory(module);
  }

  @Nullable
  public static SurfaceView getRenderSurfaceView(ShareScreenInfo instance) {
    // Marked @Nullable along with get(), so a null view reaches the injection site and consumers
    // must check for it.
    return instance.getRenderSurfaceView();
  }
}
