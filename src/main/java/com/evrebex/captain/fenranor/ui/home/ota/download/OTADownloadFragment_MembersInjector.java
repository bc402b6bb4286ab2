/*
 * Writes the supplied Lazy presenter handle straight into the fragment's field, so that field must
 * be visible to this package.
 */
package com.evrebex.captain.fenranor.ui.home.ota.download;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class OTADownloadFragment_MembersInjector {
  public static void injectMPresenter(OTADownloadFragment instance,
      Lazy<IPresenter<IDownloadView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
