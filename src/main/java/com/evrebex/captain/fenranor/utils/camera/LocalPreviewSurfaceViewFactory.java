package com.evrebex.captain.fenranor.utils.camera;

import android.content.Context;
import android.view.SurfaceView;

import dagger.internal.c_2;
import dagger.internal.f_2;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;

import d.a.a_2;

/**
 * Each get() asks LocalPreviewModule for a new SurfaceView, using the media engine and context the
 * providers supply at that call.
 */
public final class LocalPreviewSurfaceViewFactory implements c_2<SurfaceView> {
  private final LocalPreviewModule module;

  private final a_2<IMediaEngine> mediaEngineProvider;

  private final a_2<Context> contextProvider;

  public LocalPreviewSurfaceViewFactory(LocalPreviewModule module,
      a_2<IMediaEngine> mediaEngineProvider,
      a_2<Context> contextProvider) {
    this.module = module;
    this.mediaEngineProvider = mediaEngineProvider;
    this.contextProvider = contextProvider;
  }

  @Override public SurfaceView get() {
    return proxyProvideSurfaceView(module, mediaEngineProvider.get(), contextProvider.get());
  }

  public static LocalPreviewSurfaceViewFactory create(LocalPreviewModule module,
      a_2<IMediaEngine> mediaEngineProvider,
      a_2<Context> contextProvider) {
    return new LocalPreviewSurfaceViewFactory(module, mediaEngineProvider, contextProvider);
  }

  /**
   * The module's result goes through f_2.e before it is returned. A null module instance throws
   * NullPointerException here.
   */
  public static SurfaceView proxyProvideSurfaceView(LocalPreviewModule instance,
      IMediaEngine mediaEngine, Context context) {
    return f_2.e(instance.provideSurfaceView(mediaEngine, context));
  }
}
