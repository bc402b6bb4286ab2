package com.evrebex.captain.fenranor.module.app;

import com.evrebex.captain.fenranor.lib.auth.IAuthEngine;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Supplies the IAuthEngine from one AuthModule, which is fixed at construction.
 */
public final class AuthEngineFactory implements c_2<IAuthEngine> {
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

  /**
   * Every call asks the module again, and this class caches nothing.
   */
  public static IAuthEngine proxyProvideAuthEngineImpl(AuthModule instance) {
    return f_2.e(instance.provideAuthEngineImpl());
  }
}
