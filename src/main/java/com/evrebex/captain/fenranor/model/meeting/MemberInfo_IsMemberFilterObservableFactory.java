/*
 * Supplies the Observable<Boolean> from MemberInfo's isMemberFilterObservable method through
 * Dagger's Factory interface. Each get() forwards the held module to the static helper, which asks
 * the module again rather than caching a stream.
 */
package com.evrebex.captain.fenranor.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MemberInfo_IsMemberFilterObservableFactory implements Factory<Observable<Boolean>> {
  private final MemberInfo module;

  public MemberInfo_IsMemberFilterObservableFactory(MemberInfo module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return isMemberFilterObservable(module);
  }

  public static MemberInfo_IsMemberFilterObservableFactory create(MemberInfo module) {
    return new MemberInfo_IsMemberFilterObservableFactory(module);
  }

  public static Observable<Boolean> isMemberFilterObservable(MemberInfo instance) {
    // If the module returns null, NullPointerException is thrown here instead of a null stream
    // reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.isMemberFilterObservable());
  }
}
