package com.evrebex.captain.fenranor.ui;

import b.a_2;

public final class PresenterFragmentMembersInjector<V extends IView> {
  /**
   * Assigns the field directly, so mInternal must not become private.
   */
  public static <V extends IView> void setMInternal(PresenterBaseFragment<V> instance,
      a_2<IPresenter<V>> mInternal) {
    instance.mInternal = mInternal;
  }
}
