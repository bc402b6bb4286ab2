/*
 * Builds CustomLayoutConfigPresenter for Dagger from four providers. get calls each provider once,
 * left to right in constructor order: context, menu info, temporary persistence, then view-mode
 * service. It passes the results to newInstance, which calls the constructor. create wraps the
 * providers in a new factory. Nothing is cached here, so each get yields a new presenter, and it
 * shares objects with other presenters only when the providers return shared instances.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.service.meeting.viewmode.IMeetingViewModeService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

public final class CustomLayoutConfigPresenterFactory implements Factory<CustomLayoutConfigPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<MenuInfo> mMenuInfoProvider;

  /**
   * Resolved once for every presenter built; if the provider returns a new TempPersistent per
   * call, two presenters from this factory will not share that state.
   */
  private final Provider<TempPersistent> mTempPersistentProvider;

  private final Provider<IMeetingViewModeService> mMeetingViewModeServiceProvider;

  public CustomLayoutConfigPresenterFactory(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<TempPersistent> mTempPersistentProvider, Provider<IMeetingViewModeService> mMeetingViewModeServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mTempPersistentProvider = mTempPersistentProvider;
    this.mMeetingViewModeServiceProvider = mMeetingViewModeServiceProvider;
  }

  @Override
  public CustomLayoutConfigPresenter get() {
    return newInstance(mContextProvider.get(), mMenuInfoProvider.get(), mTempPersistentProvider.get(), mMeetingViewModeServiceProvider.get());
  }

  public static CustomLayoutConfigPresenterFactory create(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<TempPersistent> mTempPersistentProvider, Provider<IMeetingViewModeService> mMeetingViewModeServiceProvider) {
    return new CustomLayoutConfigPresenterFactory(mContextProvider, mMenuInfoProvider, mTempPersistentProvider, mMeetingViewModeServiceProvider);
  }

  public static CustomLayoutConfigPresenter newInstance(Context mContext, MenuInfo mMenuInfo, TempPersistent mTempPersistent, IMeetingViewModeService mMeetingViewModeService) {
    return new CustomLayoutConfigPresenter(mContext, mMenuInfo, mTempPersistent, mMeetingViewModeService);
  }
}
