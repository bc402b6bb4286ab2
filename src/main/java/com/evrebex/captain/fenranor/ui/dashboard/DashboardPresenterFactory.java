/*
 * Builds DashboardPresenter objects for Dagger. The factory holds one provider of LogUploadInfo,
 * and each get() pulls a value from it and passes that value to the presenter constructor.
 */
package com.evrebex.captain.fenranor.ui.dashboard;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final Provider<LogUploadInfo> logUploadInfoProvider;

  public DashboardPresenterFactory(
      Provider<LogUploadInfo> mLogUploadInfoProvider) {
    logUploadInfoProvider = mLogUploadInfoProvider;
  }

  @Override
  public DashboardPresenter get() {
    // The provider is queried again on every call, so each get() returns a new presenter.
    return newInstance(logUploadInfoProvider.get());
  }

  public static DashboardPresenterFactory create(
      Provider<LogUploadInfo> mLogUploadInfoProvider) {
    return new DashboardPresenterFactory(mLogUploadInfoProvider);
  }

  public static DashboardPresenter newInstance(LogUploadInfo mLogUploadInfo) {
    return new DashboardPresenter(mLogUploadInfo);
  }
}
