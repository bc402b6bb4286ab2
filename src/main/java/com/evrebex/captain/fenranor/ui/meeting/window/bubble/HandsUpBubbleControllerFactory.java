/*
 * Makes HandsUpBubbleController instances from a Context provider and a provider of the hands-up
 * bubble presenter. Each get call resolves the Context right away but wraps the presenter provider
 * in a Lazy, so the controller is built without creating its presenter. The presenter is made only
 * when the controller first calls get on that Lazy, and the same instance is returned after that.
 * newInstance takes the Lazy directly, so callers can give it one they already hold.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class HandsUpBubbleControllerFactory implements Factory<HandsUpBubbleController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<IHandsUpBubble>> handsUpBubblePresenterProvider;

  public HandsUpBubbleControllerFactory(
      Provider<Context> contextProvider,
      Provider<IPresenter<IHandsUpBubble>> mHandsUpBubblePresenterImpProvider) {
    this.contextProvider = contextProvider;
    this.handsUpBubblePresenterProvider = mHandsUpBubblePresenterImpProvider;
  }

  @Override
  public HandsUpBubbleController get() {
    // DoubleCheck.lazy makes a new Lazy on each call, and that Lazy calls the provider at most
    // once and then returns the cached presenter; two controllers from two get calls each hold
    // their own Lazy, so they share a presenter only if the provider itself returns one.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(handsUpBubblePresenterProvider));
  }

  public static HandsUpBubbleControllerFactory create(
      Provider<Context> contextProvider,
      Provider<IPresenter<IHandsUpBubble>> mHandsUpBubblePresenterImpProvider) {
    return new HandsUpBubbleControllerFactory(contextProvider, mHandsUpBubblePresenterImpProvider);
  }

  public static HandsUpBubbleController newInstance(Context context, dagger.Lazy<IPresenter<IHandsUpBubble>> mHandsUpBubblePresenterImp) {
    return new HandsUpBubbleController(context, mHandsUpBubblePresenterImp);
  }
}
