package com.evrebex.captain.fenranor.module.app;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an IMediaEngine to Dagger by passing an Android Context to
 * MaxMEModule.provideMediaEngine$app_release; the module and a Context provider are held, and each
 * get() resolves a Context and asks the module for an engine.
 */
public final class MediaEngineFactory implements Factory<IMediaEngine> {
  private final MaxMEModule module;

  private final Provider<Context> contextProvider;

  public MediaEngineFactory(MaxMEModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMediaEngine get() {
    // The Context is fetched from its provider on every get(), not at construction, so the
    // provider must be able to supply one at request time.
    return proxyProvideMediaEngine(module, contextProvider.get());
  }

  public static MediaEngineFactory create(MaxMEModule module,
      Provider<Context> contextProvider) {
    return new MediaEngineFactory(module, contextProvider);
  }

  public static IMediaEngine proxyProvideMediaEngine(MaxMEModule instance, Context context) {
    // Throws NullPointerException if the module returns null for the given Context.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaEngine$app_release(context));
  }
}
