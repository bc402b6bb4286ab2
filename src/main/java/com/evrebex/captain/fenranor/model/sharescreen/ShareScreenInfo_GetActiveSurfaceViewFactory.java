/*
 * Passes the ShareScreenInfo module's active SurfaceView to Dagger. No null check is applied, so
 * get() may return null.
 */
package com.evrebex.captain.fenranor.model.sharescreen;

import android.view.SurfaceView;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class ShareScreenInfo_GetActiveSurfaceViewFactory implements Factory<SurfaceView> {
  private final ShareScreenInfo module;

  public ShareScreenInfo_GetActiveSurfaceViewFactory(ShareScreenInfo module) {
    this.module = module;
  }

  @Override
  @Nullable
  public SurfaceView get() {
    return getActiveSurfaceView(module);
  }

  public static ShareScreenInfo_GetActiveSurfaceViewFactory create(ShareScreenInfo module) {
    return new ShareScreenInfo_GetActiveSurfaceViewFactory(module);
  }

  @Nullable
  public static SurfaceView getActiveSurfaceView(ShareScreenInfo instance) {
    // Both this method and get() carry @Nullable, so injection sites must handle a missing view
    // themselves.
    return instance.getActiveSurfaceView();
  }
}
