/*
 * Exposes the module's application Context to the Dagger graph. get() defers to the static helper,
 * which callers without a factory instance can also use directly.
 */
package com.evrebex.captain.fenranor.module.app.context;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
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
   * Fails with NullPointerException when the module returns null.
   */
  public static Context getApplicationContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext$app_release());
  }
}
