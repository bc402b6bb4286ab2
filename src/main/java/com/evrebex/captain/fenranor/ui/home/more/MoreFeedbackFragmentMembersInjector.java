/*
 * Hands a MoreFeedbackFragment its presenter wrapped in Lazy, so the presenter is constructed only
 * on the first request.
 */
package com.evrebex.captain.fenranor.ui.home.more;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MoreFeedbackFragmentMembersInjector {
  public static void injectMPresenter(
      MoreFeedbackFragment instance, Lazy<IPresenter<IMoreFeedbackView>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
