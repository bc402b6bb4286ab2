/*
 * Declares the Dagger-android injector for BannerFragment; its Builder creates one injector per
 * fragment instance.
 */
package com.evrebex.captain.fenranor.module.meeting;

import com.evrebex.captain.fenranor.ui.meeting.window.banner.BannerFragment;

import dagger.android.AndroidInjector;

public interface BannerFragmentSubcomponent extends AndroidInjector<BannerFragment> {
  interface Builder extends AndroidInjector.Factory<BannerFragment> {
  }
}
