/*
 * Assigns the fragment's mVideoFloatingPresent field directly and hands it a Lazy, so no presenter
 * is created at injection time. The field must stay visible within this package for the assignment
 * to compile.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videofloating;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class VideoFloatingFragmentMembersInjector {
  public static void injectVideoFloatingPresent(VideoFloatingFragment instance,
      Lazy<IPresenter<IVideoFloatingView>> mVideoFloatingPresent) {
    instance.mVideoFloatingPresent = mVideoFloatingPresent;
  }
}
