/*
 * Supplies MemberController instances. Each get() resolves a Context at that moment and wraps the
 * presenter provider in DoubleCheck.lazy, so the presenter is built only when the controller first
 * asks for it and is then reused by that controller. create() and the constructor only store the
 * two providers.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class MemberControllerFactory implements Factory<MemberController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IMemberView>> presenterProvider;

  public MemberControllerFactory(Provider<Context> contextProvider, Provider<IPresenter<IMemberView>> mMemberWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mMemberWindowPresenterImpProvider;
  }

  @Override
  public MemberController get() {
    // presenterProvider goes through DoubleCheck.lazy rather than get(), so this line never calls
    // presenterProvider.get() itself.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static MemberControllerFactory create(Provider<Context> contextProvider, Provider<IPresenter<IMemberView>> mMemberWindowPresenterImpProvider) {
    return new MemberControllerFactory(contextProvider, mMemberWindowPresenterImpProvider);
  }

  /**
   * Takes values that are already resolved, so callers holding a Context and a Lazy can build a
   * controller without any Provider. The Lazy they pass decides when the presenter is created.
   */
  public static MemberController newInstance(Context context,
      dagger.Lazy<IPresenter<IMemberView>> mMemberWindowPresenterImp) {
    return new MemberController(context, mMemberWindowPresenterImp);
  }
}
