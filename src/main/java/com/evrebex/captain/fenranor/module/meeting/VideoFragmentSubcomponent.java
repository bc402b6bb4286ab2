/*
 * Declares the Dagger-android injector for VideoFragment; Builder creates it per fragment
 * instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.video.VideoFragment;

import dagger.android.AndroidInjector;

public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {
  interface Builder extends AndroidInjector.Factory<VideoFragment> {
  }
}
