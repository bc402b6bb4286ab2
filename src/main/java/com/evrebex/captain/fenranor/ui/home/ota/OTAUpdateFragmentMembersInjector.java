/*
 * Gives the fragment a Lazy presenter handle, so the presenter is only built when first requested.
 */
package com.evrebex.captain.fenranor.ui.home.ota;

import com.evrebex.captain.fenranor.ui.IPresenter;

import dagger.Lazy;

public final class OTAUpdateFragmentMembersInjector {
  public static void injectMPresenter(OTAUpdateFragment instance, Lazy<IPresenter<IOTAUpdate>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
