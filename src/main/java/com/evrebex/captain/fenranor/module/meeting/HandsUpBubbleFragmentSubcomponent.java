/*
 * Declares the Dagger-android injector for HandsUpBubbleFragment; Builder creates it per fragment
 * instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.bubble.HandsUpBubbleFragment;

import dagger.android.AndroidInjector;

public interface HandsUpBubbleFragmentSubcomponent extends AndroidInjector<HandsUpBubbleFragment> {
  interface Builder extends AndroidInjector.Factory<HandsUpBubbleFragment> {
  }
}
