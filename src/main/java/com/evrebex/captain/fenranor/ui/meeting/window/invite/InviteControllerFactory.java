/*
 * Assembles an InviteController from a Context and an invite presenter whose creation is put off.
 * get resolves the Context at once but wraps the presenter provider in a Lazy. The presenter is
 * then built only when the controller first asks the Lazy for it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class InviteControllerFactory implements Factory<InviteController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IInviteView>> inviteWindowPresenterImpProvider;

  public InviteControllerFactory(
      Provider<Context> mContextProvider,
      Provider<IPresenter<IInviteView>> mInviteWindowPresenterImpProvider) {
    this.contextProvider = mContextProvider;
    this.inviteWindowPresenterImpProvider = mInviteWindowPresenterImpProvider;
  }

  @Override
  public InviteController get() {
    // DoubleCheck.lazy memoizes: the first get on the Lazy calls the provider, and later calls
    // return that same presenter. A new wrapper is made for each controller, so each controller
    // keeps its own cache. Whether controllers end up sharing one presenter depends on the
    // provider's binding.
    return newInstance(
        contextProvider.get(), DoubleCheck.lazy(inviteWindowPresenterImpProvider));
  }

  public static InviteControllerFactory create(
      Provider<Context> mContextProvider,
      Provider<IPresenter<IInviteView>> mInviteWindowPresenterImpProvider) {
    return new InviteControllerFactory(mContextProvider, mInviteWindowPresenterImpProvider);
  }

  public static InviteController newInstance(
      Context mContext, Lazy<IPresenter<IInviteView>> mInviteWindowPresenterImp) {
    return new InviteController(mContext, mInviteWindowPresenterImp);
  }
}
