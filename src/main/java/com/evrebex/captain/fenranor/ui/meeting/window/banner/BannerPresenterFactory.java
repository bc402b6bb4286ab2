/*
 * Makes BannerPresenter instances from two providers, a Context and the banner data model. The
 * constructor and create only keep the providers. Each get call resolves both of them and builds a
 * new presenter, and newInstance does the same construction from values that are already resolved.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.banner;

import android.content.Context;

import com.evrebex.captain.fenranor.model.banner.BannerInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BannerPresenterFactory implements Factory<BannerPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<BannerInfo> bannerInfoProvider;

  public BannerPresenterFactory(Provider<Context> mContextProvider,
      Provider<BannerInfo> mBannerInfoProvider) {
    this.contextProvider = mContextProvider;
    this.bannerInfoProvider = mBannerInfoProvider;
  }

  @Override
  public BannerPresenter get() {
    // Returns a new presenter on every call; nothing is cached in this factory.
    return newInstance(contextProvider.get(), bannerInfoProvider.get());
  }

  public static BannerPresenterFactory create(Provider<Context> mContextProvider,
      Provider<BannerInfo> mBannerInfoProvider) {
    return new BannerPresenterFactory(mContextProvider, mBannerInfoProvider);
  }

  public static BannerPresenter newInstance(Context mContext, BannerInfo mBannerInfo) {
    return new BannerPresenter(mContext, mBannerInfo);
  }
}
