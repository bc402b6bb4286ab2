/*
 * Supplies BenefitInfo to Dagger by passing each get call on to the held module's
 * provideSelf$app_release and refusing a null result.
 */
package com.evrebex.captain.fenranor.model.benefitinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class BenefitInfo_ProvideSelf$app_releaseFactory implements Factory<BenefitInfo> {
  private final BenefitInfo module;

  /**
   * The module is stored without a null check, so a null module fails only with a
   * NullPointerException on the first get.
   */
  public BenefitInfo_ProvideSelf$app_releaseFactory(BenefitInfo module) {
    this.module = module;
  }

  @Override
  public BenefitInfo get() {
    return provideSelf$app_release(module);
  }

  public static BenefitInfo_ProvideSelf$app_releaseFactory create(BenefitInfo module) {
    return new BenefitInfo_ProvideSelf$app_releaseFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static BenefitInfo provideSelf$app_release(BenefitInfo instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
