/*
 * Builds StatusBarWindowController instances for Dagger from a Context provider and a status-bar
 * presenter provider. create stores the two providers, get resolves the Context on each call, and
 * newInstance calls the controller constructor directly.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class StatusBarWindowControllerFactory implements Factory<StatusBarWindowController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IMeetingStatusBarView>> presenterProvider;

  public StatusBarWindowControllerFactory(
      Provider<Context> contextProvider,
      Provider<IPresenter<IMeetingStatusBarView>> mStatusBarPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mStatusBarPresenterImpProvider;
  }

  @Override
  public StatusBarWindowController get() {
    // Wraps the presenter provider in a DoubleCheck lazy on each call, so the presenter is created
    // only when the controller first calls get on it, and that Lazy keeps returning the same
    // instance afterwards.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static StatusBarWindowControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IMeetingStatusBarView>> mStatusBarPresenterImpProvider) {
    return new StatusBarWindowControllerFactory(contextProvider, mStatusBarPresenterImpProvider);
  }

  public static StatusBarWindowController newInstance(Context context,
      Lazy<IPresenter<IMeetingStatusBarView>> mStatusBarPresenterImp) {
    return new StatusBarWindowController(context, mStatusBarPresenterImp);
  }
}
