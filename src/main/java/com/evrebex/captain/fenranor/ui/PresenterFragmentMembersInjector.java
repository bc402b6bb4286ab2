/*
 * Assigns a Lazy presenter to a fragment's mInternal, deferring presenter creation until its first
 * get().
 */
package com.evrebex.captain.fenranor.ui;

import dagger.Lazy;

public final class PresenterFragmentMembersInjector<V extends IView> {
  public static <V extends IView> void setMInternal(PresenterBaseFragment<V> instance,
      Lazy<IPresenter<V>> mInternal) {
    instance.mInternal = mInternal;
  }
}
