package com.evrebex.captain.fenranor.module.app.context;

import android.content.Context;

import dagger.internal.c_2;
import dagger.internal.f_2;

/**
 * Provides the module's application Context; each get() asks the module anew.
 */
public final class ApplicationContextFactory implements c_2<Context> {
  private final ContextModule module;

  public ApplicationContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getApplicationContext(module);
  }

  public static ApplicationContextFactory create(ContextModule module) {
    return new ApplicationContextFactory(module);
  }

  /**
   * Static form lets callers fetch the context without a factory instance.
   */
  public static Context getApplicationContext(ContextModule instance) {
    return f_2.e(instance.provideApplicationContext$app_release());
  }
}
