/*
 * Declares the Dagger-android injector for ShareSubscribeFragment; Builder creates it per fragment
 * instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.screenshare.ShareSubscribeFragment;

import dagger.android.AndroidInjector;

public interface ShareSubscribeFragmentSubcomponent extends AndroidInjector<ShareSubscribeFragment> {
  interface Builder extends AndroidInjector.Factory<ShareSubscribeFragment> {
  }
}
