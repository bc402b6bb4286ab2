package com.evrebex.captain.fenranor.module.app;

import android.content.Context;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;

import dagger.internal.c_2;
import dagger.internal.f_2;
import d.a.a_2;

/**
 * Supplies IMeetingEngine from MaxMEModule, using a Context that is resolved only when requested.
 */
public final class MeetingEngineFactory implements c_2<IMeetingEngine> {
  private final MaxMEModule module;

  private final a_2<Context> contextProvider;

  public MeetingEngineFactory(MaxMEModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IMeetingEngine get() {
    // The context is fetched anew on each call before the module runs, and this class keeps no
    // engine.
    return proxyProvideMeetingEngine(module, contextProvider.get());
  }

  public static MeetingEngineFactory create(MaxMEModule module,
      a_2<Context> contextProvider) {
    return new MeetingEngineFactory(module, contextProvider);
  }

  public static IMeetingEngine proxyProvideMeetingEngine(MaxMEModule instance, Context context) {
    return f_2.e(instance.provideMeetingEngine$app_release(context));
  }
}
