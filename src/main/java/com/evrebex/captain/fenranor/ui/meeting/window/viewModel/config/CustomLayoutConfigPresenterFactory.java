package com.evrebex.captain.fenranor.ui.meeting.window.viewModel.config;

import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.service.meeting.viewmode.IMeetingViewModeService;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import d.a.a_2;

/**
 * Creates a new CustomLayoutConfigPresenter on each get(); no instance is shared between calls
 * here.
 */
public final class CustomLayoutConfigPresenterFactory implements c_2<CustomLayoutConfigPresenter> {
  private final a_2<Context> mContextProvider;

  private final a_2<MenuInfo> mMenuInfoProvider;

  private final a_2<TempPersistent> mTempPersistentProvider;

  private final a_2<IMeetingViewModeService> mMeetingViewModeServiceProvider;

  /**
   * Sources are kept as given, so a null one only fails when get() calls it.
   */
  public CustomLayoutConfigPresenterFactory(a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<TempPersistent> mTempPersistentProvider, a_2<IMeetingViewModeService> mMeetingViewModeServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mTempPersistentProvider = mTempPersistentProvider;
    this.mMeetingViewModeServiceProvider = mMeetingViewModeServiceProvider;
  }

  @Override
  public CustomLayoutConfigPresenter get() {
    // Calls all four sources once, in constructor argument order.
    return newInstance(mContextProvider.get(), mMenuInfoProvider.get(), mTempPersistentProvider.get(), mMeetingViewModeServiceProvider.get());
  }

  public static CustomLayoutConfigPresenterFactory create(a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<TempPersistent> mTempPersistentProvider, a_2<IMeetingViewModeService> mMeetingViewModeServiceProvider) {
    return new CustomLayoutConfigPresenterFactory(mContextProvider, mMenuInfoProvider, mTempPersistentProvider, mMeetingViewModeServiceProvider);
  }

  /**
   * Direct path for callers that already hold all four values and need no sources.
   */
  public static CustomLayoutConfigPresenter newInstance(Context mContext, MenuInfo mMenuInfo, TempPersistent mTempPersistent, IMeetingViewModeService mMeetingViewModeService) {
    return new CustomLayoutConfigPresenter(mContext, mMenuInfo, mTempPersistent, mMeetingViewModeService);
  }
}
