/*
 * Stores a lazily resolved banner presenter handle in a BannerFragment, so building the presenter
 * waits until the fragment first uses it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class BannerFragmentMembersInjector {
  public static void injectBannerPresenter(BannerFragment instance,
      Lazy<IPresenter<IBanner>> mBannerPresenter) {
    instance.mBannerPresenter = mBannerPresenter;
  }
}
