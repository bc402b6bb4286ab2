/*
 * Builds WaitingRoomRemindController for Dagger. get resolves the context now and wraps the
 * presenter provider in a fresh DoubleCheck, so the presenter is made on the controller's first
 * Lazy.get and then reused by that controller. A second get gives a second controller with its own
 * Lazy, which calls the provider again when used. create builds the factory from its two
 * providers, and newInstance builds a controller directly from a context and a Lazy.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class WaitingRoomRemindControllerFactory
    implements Factory<WaitingRoomRemindController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IWaitingRoomRemindView>> presenterProvider;

  public WaitingRoomRemindControllerFactory(
      Provider<Context> contextProvider,
      Provider<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mWaitingRoomRemindPresenterImpProvider;
  }

  @Override
  public WaitingRoomRemindController get() {
    // The context is resolved now, but the presenter source is passed through DoubleCheck.lazy. The
    // controller therefore gets a dagger.Lazy, not a presenter.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static WaitingRoomRemindControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenterImpProvider) {
    return new WaitingRoomRemindControllerFactory(contextProvider, mWaitingRoomRemindPresenterImpProvider);
  }

  public static WaitingRoomRemindController newInstance(Context context,
      dagger.Lazy<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenterImp) {
    return new WaitingRoomRemindController(context, mWaitingRoomRemindPresenterImp);
  }
}
