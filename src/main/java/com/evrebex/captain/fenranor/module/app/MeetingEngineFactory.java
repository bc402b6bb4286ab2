/*
 * Supplies an IMeetingEngine to Dagger by passing an Android Context to
 * MaxMEModule.provideMeetingEngine$app_release; the module and a Context provider are held, and
 * each get() resolves a Context, then asks the module.
 */
package com.evrebex.captain.fenranor.module.app;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MeetingEngineFactory implements Factory<IMeetingEngine> {
  private final MaxMEModule module;

  private final Provider<Context> contextProvider;

  public MeetingEngineFactory(MaxMEModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMeetingEngine get() {
    // The provider is read on each call, so the Context used can differ between requests if the
    // provider returns different instances.
    return proxyProvideMeetingEngine(module, contextProvider.get());
  }

  public static MeetingEngineFactory create(MaxMEModule module,
      Provider<Context> contextProvider) {
    return new MeetingEngineFactory(module, contextProvider);
  }

  public static IMeetingEngine proxyProvideMeetingEngine(MaxMEModule instance, Context context) {
    // Throws NullPointerException when the module returns null, so injected code never sees a null
    // engine.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingEngine$app_release(context));
  }
}
