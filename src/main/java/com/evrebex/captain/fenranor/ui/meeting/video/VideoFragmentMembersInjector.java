/*
 * Stores a lazily resolved video presenter handle in a VideoFragment's presenter field, so the
 * presenter is not built until the fragment first asks for it.
 */
package com.evrebex.captain.fenranor.ui.meeting.video;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class VideoFragmentMembersInjector {
  public static void injectVideoPresenter(VideoFragment instance,
      Lazy<IPresenter<IVideoView>> mVideoPresenter) {
    // Overwrites any handle already set, so calling this again replaces the earlier presenter
    // handle.
    instance.mVideoPresenter = mVideoPresenter;
  }
}
