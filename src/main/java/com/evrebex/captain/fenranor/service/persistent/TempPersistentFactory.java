package com.evrebex.captain.fenranor.service.persistent;

import android.content.Context;

import dagger.internal.c_2;

import d.a.a_2;

/**
 * Builds a TempPersistent from the Context that contextProvider supplies. Every get() call
 * constructs a new instance.
 */
public final class TempPersistentFactory implements c_2<TempPersistent> {
  private final a_2<Context> contextProvider;

  public TempPersistentFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TempPersistent get() {
    return newInstance(contextProvider.get());
  }

  public static TempPersistentFactory create(a_2<Context> contextProvider) {
    return new TempPersistentFactory(contextProvider);
  }

  public static TempPersistent newInstance(Context mContext) {
    return new TempPersistent(mContext);
  }
}
