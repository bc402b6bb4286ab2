/*
 * Builds MeetingSettingController objects, giving each one a Context resolved immediately and an
 * ISettingView presenter deferred behind a Lazy. The presenter provider is not called until the
 * controller first calls get() on that Lazy. DoubleCheck then caches the result, so later calls
 * return the same presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class MeetingSettingControllerFactory implements Factory<MeetingSettingController> {
  private final Provider<Context> contextProvider;

  private final Provider<IPresenter<ISettingView>> presenterProvider;

  public MeetingSettingControllerFactory(Provider<Context> mContextProvider,
      Provider<IPresenter<ISettingView>> mMeetingSettingPresenterProvider) {
    this.contextProvider = mContextProvider;
    this.presenterProvider = mMeetingSettingPresenterProvider;
  }

  @Override
  public MeetingSettingController get() {
    // A new DoubleCheck wrapper is made on every get(), so the presenter cache belongs to one
    // controller and starts empty for each new one.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static MeetingSettingControllerFactory create(Provider<Context> mContextProvider,
      Provider<IPresenter<ISettingView>> mMeetingSettingPresenterProvider) {
    return new MeetingSettingControllerFactory(mContextProvider, mMeetingSettingPresenterProvider);
  }

  public static MeetingSettingController newInstance(Context mContext,
      dagger.Lazy<IPresenter<ISettingView>> mMeetingSettingPresenter) {
    return new MeetingSettingController(mContext, mMeetingSettingPresenter);
  }
}
