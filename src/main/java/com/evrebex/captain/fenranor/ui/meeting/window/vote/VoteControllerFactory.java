package com.evrebex.captain.fenranor.ui.meeting.window.vote;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.c_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

import d.a.a_2;

/**
 * Builds a new VoteController on each get().
 */
public final class VoteControllerFactory implements c_2<VoteController> {
  private final a_2<Context> contextProvider;

  private final a_2<IPresenter<IVoteView>> presenterProvider;

  public VoteControllerFactory(a_2<Context> contextProvider, a_2<IPresenter<IVoteView>> mPresenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mPresenterProvider;
  }

  @Override
  public VoteController get() {
    // Only the context is resolved. The presenter source goes through b_2.a, so newInstance takes
    // a b.a_2 instead of a presenter.
    return newInstance(contextProvider.get(), b_2.a(presenterProvider));
  }

  public static VoteControllerFactory create(a_2<Context> contextProvider, a_2<IPresenter<IVoteView>> mPresenterProvider) {
    return new VoteControllerFactory(contextProvider, mPresenterProvider);
  }

  public static VoteController newInstance(Context context, b.a_2<IPresenter<IVoteView>> mPresenter) {
    return new VoteController(context, mPresenter);
  }
}
