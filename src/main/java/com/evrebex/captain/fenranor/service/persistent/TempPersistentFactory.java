/*
 * Builds TempPersistent objects for Dagger's Factory interface: get() pulls a Context from the
 * stored provider and hands it to newInstance, which calls the constructor, so every get() returns
 * a new object.
 */
package com.evrebex.captain.fenranor.service.persistent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempPersistentFactory implements Factory<TempPersistent> {
  private final Provider<Context> contextProvider;

  public TempPersistentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TempPersistent get() {
    return newInstance(contextProvider.get());
  }

  public static TempPersistentFactory create(Provider<Context> contextProvider) {
    return new TempPersistentFactory(contextProvider);
  }

  public static TempPersistent newInstance(Context mContext) {
    return new TempPersistent(mContext);
  }
}
