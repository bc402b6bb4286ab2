/*
 * Hands Dagger the LogUploadInfo that the held module returns from provideSelf$app_release. get()
 * delegates to the static helper, so the module is asked again on every call and no result is
 * kept.
 */
package com.evrebex.captain.fenranor.model.logupload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogUploadInfo_ProvideSelf$app_releaseFactory implements Factory<LogUploadInfo> {
  private final LogUploadInfo module;

  public LogUploadInfo_ProvideSelf$app_releaseFactory(LogUploadInfo module) {
    this.module = module;
  }

  @Override
  public LogUploadInfo get() {
    return provideSelf$app_release(module);
  }

  public static LogUploadInfo_ProvideSelf$app_releaseFactory create(LogUploadInfo module) {
    return new LogUploadInfo_ProvideSelf$app_releaseFactory(module);
  }

  public static LogUploadInfo provideSelf$app_release(LogUploadInfo instance) {
    // A null result fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
  }
}
