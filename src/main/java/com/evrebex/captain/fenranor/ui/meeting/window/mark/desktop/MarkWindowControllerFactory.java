/*
 * Assembles a MarkWindowController from a Context and a lazily built mark window presenter. The
 * Context is resolved on each get, while the presenter provider is wrapped in a Lazy. The
 * presenter is therefore created only when the controller first reads it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MarkWindowControllerFactory implements Factory<MarkWindowController> {
  /**
   * Uses the fully qualified javax.inject.Provider type, so no import of Provider is needed.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<IPresenter<IMarkWindowView>> markWindowPresenterImpProvider;

  public MarkWindowControllerFactory(
      javax.inject.Provider<Context> mContextProvider,
      javax.inject.Provider<IPresenter<IMarkWindowView>> mMarkWindowPresenterImpProvider) {
    this.contextProvider = mContextProvider;
    this.markWindowPresenterImpProvider = mMarkWindowPresenterImpProvider;
  }

  @Override
  public MarkWindowController get() {
    // DoubleCheck.lazy memoizes the first value the provider returns. A new wrapper is made for
    // each controller, so the caching applies per controller, and sharing across controllers
    // depends on the provider's binding.
    return newInstance(
        contextProvider.get(), DoubleCheck.lazy(markWindowPresenterImpProvider));
  }

  public static MarkWindowControllerFactory create(
      javax.inject.Provider<Context> mContextProvider,
      javax.inject.Provider<IPresenter<IMarkWindowView>> mMarkWindowPresenterImpProvider) {
    return new MarkWindowControllerFactory(mContextProvider, mMarkWindowPresenterImpProvider);
  }

  public static MarkWindowController newInstance(Context mContext,
      Lazy<IPresenter<IMarkWindowView>> mMarkWindowPresenterImp) {
    return new MarkWindowController(mContext, mMarkWindowPresenterImp);
  }
}
