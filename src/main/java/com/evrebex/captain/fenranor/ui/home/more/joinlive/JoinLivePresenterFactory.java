/*
 * Builds JoinLivePresenter instances from four providers for a Context, LiveInfo, LiveService and
 * NetInfo. get resolves all four at call time and passes them, in constructor order, to
 * newJoinLivePresenter, which creates a new presenter on every call; create is a static equivalent
 * of the constructor.
 */
package com.evrebex.captain.fenranor.ui.home.more.joinlive;

import android.content.Context;

import com.evrebex.captain.fenranor.model.live.LiveInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.user.live.LiveService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinLivePresenterFactory implements Factory<JoinLivePresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<LiveInfo> mLiveInfoProvider;

  private final Provider<LiveService> mLiveServiceProvider;

  private final Provider<NetInfo> mNetInfoProvider;

  public JoinLivePresenterFactory(
      Provider<Context> mContextProvider, 
      Provider<LiveInfo> mLiveInfoProvider, 
      Provider<LiveService> mLiveServiceProvider, 
      Provider<NetInfo> mNetInfoProvider) {  
    this.mContextProvider = mContextProvider;  
    this.mLiveInfoProvider = mLiveInfoProvider;  
    this.mLiveServiceProvider = mLiveServiceProvider;  
    this.mNetInfoProvider = mNetInfoProvider;
  }

  @Override
  public JoinLivePresenter get() {  
    // Each call yields a separate presenter; whether the four dependencies are shared between
    // presenters depends on what each provider returns.
    return newJoinLivePresenter(mContextProvider.get(), mLiveInfoProvider.get(), mLiveServiceProvider.get(), mNetInfoProvider.get());
  }

  public static JoinLivePresenterFactory create(
      Provider<Context> mContextProvider, 
      Provider<LiveInfo> mLiveInfoProvider, 
      Provider<LiveService> mLiveServiceProvider, 
      Provider<NetInfo> mNetInfoProvider) {  
    return new JoinLivePresenterFactory(mContextProvider, mLiveInfoProvider, mLiveServiceProvider, mNetInfoProvider);
  }

  /**
   * Usable without the factory when the four values are already resolved; it passes them to the
   * presenter unchanged.
   */
  public static JoinLivePresenter newJoinLivePresenter(
      Context mContext, 
      LiveInfo mLiveInfo, 
      LiveService mLiveService, 
      NetInfo mNetInfo) {  
    return new JoinLivePresenter(mContext, mLiveInfo, mLiveService, mNetInfo);
  }
}
