/*
 * Lets Dagger obtain a MemberInfo from the held module's provideSelf method. Both get() and the
 * static helper end in that one call.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberInfo_ProvideSelfFactory implements Factory<MemberInfo> {
  private final MemberInfo module;

  public MemberInfo_ProvideSelfFactory(MemberInfo module) {
    this.module = module;
  }

  @Override
  public MemberInfo get() {
    return provideSelf(module);
  }

  public static MemberInfo_ProvideSelfFactory create(MemberInfo module) {
    return new MemberInfo_ProvideSelfFactory(module);
  }

  public static MemberInfo provideSelf(MemberInfo instance) {
    // Throws NullPointerException if provideSelf returns null, so null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf());
  }
}
