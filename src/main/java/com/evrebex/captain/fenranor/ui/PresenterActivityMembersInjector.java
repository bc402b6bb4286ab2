/*
 * Assigns a Lazy presenter to an activity's mInternal, so the presenter is created only when first
 * requested.
 */
package com.evrebex.captain.fenranor.ui;

import dagger.Lazy;

public final class PresenterActivityMembersInjector<V extends IView> {
  public static <V extends IView> void setMInternal(PresenterBaseFragmentActivity<V> instance,
      Lazy<IPresenter<V>> mInternal) {
    instance.mInternal = mInternal;
  }
}
