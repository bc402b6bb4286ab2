/*
 * Builds MarkWindowPresenterImp from a Context and a MarkInfo, both held as providers. They are
 * resolved afresh each time get is called.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.mark.desktop;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.mark.MarkInfo;

public final class MarkWindowPresenterImpFactory implements Factory<MarkWindowPresenterImp> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<MarkInfo> markInfoProvider;

  public MarkWindowPresenterImpFactory(
      javax.inject.Provider<Context> mContextProvider,
      javax.inject.Provider<MarkInfo> mMarkInfoProvider) {
    this.contextProvider = mContextProvider;
    this.markInfoProvider = mMarkInfoProvider;
  }

  @Override
  public MarkWindowPresenterImp get() {
    // Each call creates a new presenter. The MarkInfo it receives is new or shared according to
    // how its provider is bound.
    return newInstance(contextProvider.get(), markInfoProvider.get());
  }

  public static MarkWindowPresenterImpFactory create(
      javax.inject.Provider<Context> mContextProvider,
      javax.inject.Provider<MarkInfo> mMarkInfoProvider) {
    return new MarkWindowPresenterImpFactory(mContextProvider, mMarkInfoProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold a Context and a MarkInfo.
   */
  public static MarkWindowPresenterImp newInstance(Context mContext, MarkInfo mMarkInfo) {
    return new MarkWindowPresenterImp(mContext, mMarkInfo);
  }
}
