/*
 * Gives a MoreDownloadFragment its presenter as a Lazy handle, deferring presenter construction
 * until first use.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MoreDownloadFragmentMembersInjector {
  public static void injectMPresenter(
      MoreDownloadFragment instance, Lazy<IPresenter<IMoreDownloadView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
