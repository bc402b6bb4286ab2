/*
 * Stores a lazily resolved hands-up bubble presenter handle in a HandsUpBubbleFragment, so the
 * presenter is created on the fragment's first get call and not while it is being injected.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class HandsUpBubbleFragmentMembersInjector {
  public static void injectHandsUpBubblePresenter(HandsUpBubbleFragment instance,
      Lazy<IPresenter<IHandsUpBubble>> mHandsUpBubblePresenter) {
    instance.mHandsUpBubblePresenter = mHandsUpBubblePresenter;
  }
}
