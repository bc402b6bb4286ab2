/*
 * Hands Dagger the UdiSDKInfo produced by the held module's provideSelf$app_release; get()
 * forwards to the static helper, which repeats the call each time and rejects a null result.
 */
package com.evrebex.captain.fenranor.model.udisdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UdiSDKInfo_ProvideSelf$app_releaseFactory implements Factory<UdiSDKInfo> {
  private final UdiSDKInfo module;

  public UdiSDKInfo_ProvideSelf$app_releaseFactory(UdiSDKInfo module) {
    this.module = module;
  }

  @Override
  public UdiSDKInfo get() {
    return provideSelf$app_release(module);
  }

  public static UdiSDKInfo_ProvideSelf$app_releaseFactory create(UdiSDKInfo module) {
    return new UdiSDKInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static UdiSDKInfo provideSelf$app_release(UdiSDKInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
