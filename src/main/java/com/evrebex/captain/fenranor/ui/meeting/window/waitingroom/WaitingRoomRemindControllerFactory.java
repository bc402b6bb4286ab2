package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.c_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

import d.a.a_2;

/**
 * Builds a new WaitingRoomRemindController on each get(); no instance is kept between calls.
 */
public final class WaitingRoomRemindControllerFactory
    implements c_2<WaitingRoomRemindController> {
  private final a_2<Context> contextProvider;

  private final a_2<IPresenter<IWaitingRoomRemindView>> presenterProvider;

  public WaitingRoomRemindControllerFactory(
      a_2<Context> contextProvider,
      a_2<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = mWaitingRoomRemindPresenterImpProvider;
  }

  @Override
  public WaitingRoomRemindController get() {
    // The context is resolved now, but the presenter source is passed through b_2.a. The
    // controller therefore gets a b.a_2, not a presenter.
    return newInstance(contextProvider.get(), b_2.a(presenterProvider));
  }

  public static WaitingRoomRemindControllerFactory create(
      a_2<Context> contextProvider,
      a_2<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenterImpProvider) {
    return new WaitingRoomRemindControllerFactory(contextProvider, mWaitingRoomRemindPresenterImpProvider);
  }

  /**
   * Parameter order must match the WaitingRoomRemindController constructor.
   */
  public static WaitingRoomRemindController newInstance(Context context,
      b.a_2<IPresenter<IWaitingRoomRemindView>> mWaitingRoomRemindPresenterImp) {
    return new WaitingRoomRemindController(context, mWaitingRoomRemindPresenterImp);
  }
}
