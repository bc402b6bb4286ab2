/*
 * Creates MoreDownloadPresenter objects from a single Context provider. get resolves the Context
 * and hands it to newInstance, which runs the constructor.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreDownloadPresenterFactory implements Factory<MoreDownloadPresenter> {
  private final Provider<Context> contextProvider;

  public MoreDownloadPresenterFactory(Provider<Context> mContextProvider) {
    this.contextProvider = mContextProvider;
  }

  @Override
  public MoreDownloadPresenter get() {
    // The Context is fetched on every call rather than cached, so the provider is the factory's
    // only state.
    return newInstance(contextProvider.get());
  }

  public static MoreDownloadPresenterFactory create(
      Provider<Context> mContextProvider) {
    return new MoreDownloadPresenterFactory(mContextProvider);
  }

  public static MoreDownloadPresenter newInstance(Context mContext) {
    return new MoreDownloadPresenter(mContext);
  }
}
