/*
 * Fills the two presenter fields of a ServerFragment with Lazy handles. Each method sets only its
 * own field, so both must run for the fragment to hold both presenters.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class ServerFragmentMembersInjector {
  public static void injectMServerConfigPresenter(
      ServerFragment instance,
      Lazy<IPresenter<IMoreServerConfigView>> mServerConfigPresenter) {
    instance.mServerConfigPresenter = mServerConfigPresenter;
  }

  public static void injectMTerminalInfoPresenter(
      ServerFragment instance, Lazy<IPresenter<ITerminalInfoView>> mTerminalInfoPresenter) {
    instance.mTerminalInfoPresenter = mTerminalInfoPresenter;
  }
}
