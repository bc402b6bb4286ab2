/*
 * Supplies an IAuthEngine to Dagger from AuthModule.provideAuthEngineImpl; get() forwards to the
 * static proxyProvideAuthEngineImpl, so each request asks the module again.
 */
package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.lib.auth.IAuthEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthEngineFactory implements Factory<IAuthEngine> {
  private final AuthModule module;

  public AuthEngineFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public IAuthEngine get() {
    return proxyProvideAuthEngineImpl(module);
  }

  public static AuthEngineFactory create(AuthModule module) {
    return new AuthEngineFactory(module);
  }

  public static IAuthEngine proxyProvideAuthEngineImpl(AuthModule instance) {
    // A null engine from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthEngineImpl());
  }
}
