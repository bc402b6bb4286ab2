/*
 * Hands each of CallFragment's four presenter fields its Lazy wrapper by writing the field
 * directly, so no presenter is built until the fragment first calls get() on that wrapper. The
 * fields must stay visible from this package for these assignments to compile.
 */
package com.evrebex.captain.fenranor.ui.home.call;

import com.evrebex.captain.fenranor.ui.IPresenter;
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView;
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView;
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView;

import dagger.Lazy;

public final class CallFragmentMembersInjector {
  /**
   * Overwrites any earlier value without checking, and a null wrapper is stored as it is.
   */
  public static void injectPresenter(CallFragment instance,
      Lazy<IPresenter<ICallView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectCallContactPresenter(CallFragment instance,
      Lazy<IPresenter<ICallContactView>> mCallContactPresenter) {
    instance.mCallContactPresenter = mCallContactPresenter;
  }

  public static void injectCallHistoryPresenter(CallFragment instance,
      Lazy<IPresenter<ICallHistoryView>> mCallHistoryPresenter) {
    instance.mCallHistoryPresenter = mCallHistoryPresenter;
  }

  public static void injectSipCallPresenter(CallFragment instance,
      Lazy<IPresenter<ISipCallView>> mSipCallPresenter) {
    instance.mSipCallPresenter = mSipCallPresenter;
  }
}
