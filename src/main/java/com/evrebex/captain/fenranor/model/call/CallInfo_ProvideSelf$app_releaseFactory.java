/*
 * Lets Dagger inject CallInfo itself by calling the held module's provideSelf$app_release on each
 * get and failing with NullPointerException on a null return.
 */
package com.evrebex.captain.fenranor.model.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class CallInfo_ProvideSelf$app_releaseFactory implements Factory<CallInfo> {
  private final CallInfo module;

  public CallInfo_ProvideSelf$app_releaseFactory(CallInfo module) {
    this.module = module;
  }

  @Override
  public CallInfo get() {
    return provideSelf$app_release(module);
  }

  public static CallInfo_ProvideSelf$app_releaseFactory create(CallInfo module) {
    return new CallInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * This method works on any CallInfo passed in, not only the one the factory holds.
   */
  public static CallInfo provideSelf$app_release(CallInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
