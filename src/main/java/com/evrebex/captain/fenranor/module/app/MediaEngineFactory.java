package com.evrebex.captain.fenranor.module.app;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;

import dagger.internal.c_2;
import dagger.internal.f_2;
import d.a.a_2;

/**
 * Supplies IMediaEngine from MaxMEModule, using a Context that is resolved only when requested.
 */
public final class MediaEngineFactory implements c_2<IMediaEngine> {
  private final MaxMEModule module;

  private final a_2<Context> contextProvider;

  public MediaEngineFactory(MaxMEModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMediaEngine get() {
    // The context is fetched anew on each call before the module runs, and nothing is cached here.
    return proxyProvideMediaEngine(module, contextProvider.get());
  }

  public static MediaEngineFactory create(MaxMEModule module,
      a_2<Context> contextProvider) {
    return new MediaEngineFactory(module, contextProvider);
  }

  public static IMediaEngine proxyProvideMediaEngine(MaxMEModule instance, Context context) {
    return f_2.e(instance.provideMediaEngine$app_release(context));
  }
}
