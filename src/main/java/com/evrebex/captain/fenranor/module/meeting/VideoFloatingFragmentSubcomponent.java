/*
 * Declares the injector for VideoFloatingFragment; its Builder creates one bound to the fragment
 * being injected.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating.VideoFloatingFragment;

import dagger.android.AndroidInjector;

public interface VideoFloatingFragmentSubcomponent extends AndroidInjector<VideoFloatingFragment> {
  interface Builder extends AndroidInjector.Factory<VideoFloatingFragment> {
  }
}
