package com.evrebex.captain.fenranor.ui.dashboard;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;

import d.a.a_2;

/**
 * Builds a DashboardPresenter from the LogUploadInfo its provider yields. Each get() call
 * constructs a new presenter.
 */
public final class DashboardPresenterFactory implements c_2<DashboardPresenter> {
  private final a_2<LogUploadInfo> logUploadInfoProvider;

  public DashboardPresenterFactory(
      a_2<LogUploadInfo> mLogUploadInfoProvider) {
    logUploadInfoProvider = mLogUploadInfoProvider;
  }

  @Override
  public DashboardPresenter get() {
    return newInstance(logUploadInfoProvider.get());
  }

  public static DashboardPresenterFactory create(
      a_2<LogUploadInfo> mLogUploadInfoProvider) {
    return new DashboardPresenterFactory(mLogUploadInfoProvider);
  }

  /**
   * Takes an already-resolved LogUploadInfo, so a presenter can be built without going through a
   * provider.
   */
  public static DashboardPresenter newInstance(LogUploadInfo mLogUploadInfo) {
    return new DashboardPresenter(mLogUploadInfo);
  }
}
