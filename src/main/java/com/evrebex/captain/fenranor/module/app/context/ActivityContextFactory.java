/*
 * Adapts ContextModule to Dagger's Factory interface so the graph can obtain the activity as a
 * WeakReference. get() defers to the static helper, which asks the module again on every request.
 */
package com.evrebex.captain.fenranor.module.app.context;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ActivityContextFactory implements Factory<WeakReference<Activity>> {
  private final ContextModule module;

  public ActivityContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<Activity> get() {
    return getActivityContext(module);
  }

  public static ActivityContextFactory create(ContextModule module) {
    return new ActivityContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null; a non-null reference can still read as
   * null once its activity is collected.
   */
  public static WeakReference<Activity> getActivityContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext$app_release());
  }
}
