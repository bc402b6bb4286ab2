package com.evrebex.captain.fenranor.ui.meeting.window.member;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.c_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

import d.a.a_2;

/**
 * Builds a new MemberController on every get(). The context is resolved at that call, while the
 * presenter provider is passed on without its own get() being called.
 */
public final class MemberControllerFactory implements c_2<MemberController> {
  private final a_2<Context> contextProvider;

  private final a_2<IPresenter<IMemberView>> presenterProvider;

  public MemberControllerFactory(a_2<Context> contextProvider, a_2<IPresenter<IMemberView>> mMemberWindowPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mMemberWindowPresenterImpProvider;
  }

  @Override
  public MemberController get() {
    // presenterProvider goes through b_2.a rather than get(), so this line never calls
    // presenterProvider.get() itself.
    return newInstance(contextProvider.get(), b_2.a(presenterProvider));
  }

  public static MemberControllerFactory create(a_2<Context> contextProvider, a_2<IPresenter<IMemberView>> mMemberWindowPresenterImpProvider) {
    return new MemberControllerFactory(contextProvider, mMemberWindowPresenterImpProvider);
  }

  public static MemberController newInstance(Context context,
      b.a_2<IPresenter<IMemberView>> mMemberWindowPresenterImp) {
    return new MemberController(context, mMemberWindowPresenterImp);
  }
}
