/*
 * Gets the local preview SurfaceView for Dagger by calling LocalPreviewModule.provideSurfaceView
 * with a media engine and a Context. The module is stored as is, while the engine and Context come
 * from providers. Each get() reads both providers again and calls the module again, so whether the
 * same view comes back is up to the module.
 */
package com.evrebex.captain.fenranor.utils.camera;

import android.content.Context;
import android.view.SurfaceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;

import javax.inject.Provider;

public final class LocalPreviewSurfaceViewFactory implements Factory<SurfaceView> {
  private final LocalPreviewModule module;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<Context> contextProvider;

  public LocalPreviewSurfaceViewFactory(LocalPreviewModule module,
      Provider<IMediaEngine> mediaEngineProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.mediaEngineProvider = mediaEngineProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The engine provider is read before the Context provider, matching the argument order of
   * provideSurfaceView.
   */
  @Override public SurfaceView get() {
    return proxyProvideSurfaceView(module, mediaEngineProvider.get(), contextProvider.get());
  }

  public static LocalPreviewSurfaceViewFactory create(LocalPreviewModule module,
      Provider<IMediaEngine> mediaEngineProvider,
      Provider<Context> contextProvider) {
    return new LocalPreviewSurfaceViewFactory(module, mediaEngineProvider, contextProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned. A null module instance throws
   * NullPointerException here.
   */
  public static SurfaceView proxyProvideSurfaceView(LocalPreviewModule instance,
      IMediaEngine mediaEngine, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSurfaceView(mediaEngine, context));
  }
}
