/*
 * Builds VoteController for Dagger, resolving the context on each get and giving the controller
 * its presenter as a dagger.Lazy. Every get wraps the provider in a new DoubleCheck, so each
 * controller caches its own first result and no cache is shared across controllers. create builds
 * the factory, and newInstance builds a controller from values the caller already holds.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class VoteControllerFactory implements Factory<VoteController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IVoteView>> presenterProvider;

  public VoteControllerFactory(Provider<Context> contextProvider, Provider<IPresenter<IVoteView>> mPresenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mPresenterProvider;
  }

  @Override
  public VoteController get() {
    // Only the context is resolved. The presenter source goes through DoubleCheck.lazy, so newInstance takes
    // a dagger.Lazy instead of a presenter.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static VoteControllerFactory create(Provider<Context> contextProvider, Provider<IPresenter<IVoteView>> mPresenterProvider) {
    return new VoteControllerFactory(contextProvider, mPresenterProvider);
  }

  public static VoteController newInstance(Context context, dagger.Lazy<IPresenter<IVoteView>> mPresenter) {
    return new VoteController(context, mPresenter);
  }
}
