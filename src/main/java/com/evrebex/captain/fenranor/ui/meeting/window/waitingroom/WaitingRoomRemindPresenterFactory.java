/*
 * Builds WaitingRoomRemindPresenter for Dagger from six providers. get resolves five of them at
 * once, left to right, and forwards the current-activity provider itself. The presenter can
 * therefore ask for the activity reference each time it needs one, instead of keeping one taken at
 * construction. create wraps the providers in a new factory, and newInstance calls the constructor
 * with values already resolved. Each get builds a new presenter.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public final class WaitingRoomRemindPresenterFactory implements Factory<WaitingRoomRemindPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<MenuInfo> mMenuInfoProvider;

  private final Provider<WaitingRoomInfo> mWaitingRoomInfoProvider;

  /**
   * Resolved once per get, so the presenter holds one Observable of app-active flags and can
   * follow changes only through its emissions.
   */
  private final Provider<Observable<Boolean>> mIsAppActiveObservableProvider;

  /**
   * Kept as a Provider all the way into the presenter. The Activity sits behind a WeakReference,
   * so that reference does not stop the activity from being garbage collected, and it yields null
   * once the activity has been collected.
   */
  private final Provider<WeakReference<Activity>> mCurrentActivityProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  public WaitingRoomRemindPresenterFactory(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<WaitingRoomInfo> mWaitingRoomInfoProvider, Provider<Observable<Boolean>> mIsAppActiveObservableProvider, Provider<WeakReference<Activity>> mCurrentActivityProvider, Provider<MeetingInfo> mMeetingInfoProvider) {
    this.mContextProvider = mContextProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mWaitingRoomInfoProvider = mWaitingRoomInfoProvider;
    this.mIsAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.mCurrentActivityProvider = mCurrentActivityProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public WaitingRoomRemindPresenter get() {
    // The fifth argument is the field itself, not its get result, matching the Provider parameter
    // of newInstance.
    return newInstance(mContextProvider.get(), mMenuInfoProvider.get(), mWaitingRoomInfoProvider.get(), mIsAppActiveObservableProvider.get(), mCurrentActivityProvider, mMeetingInfoProvider.get());
  }

  public static WaitingRoomRemindPresenterFactory create(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<WaitingRoomInfo> mWaitingRoomInfoProvider, Provider<Observable<Boolean>> mIsAppActiveObservableProvider, Provider<WeakReference<Activity>> mCurrentActivityProvider, Provider<MeetingInfo> mMeetingInfoProvider) {
    return new WaitingRoomRemindPresenterFactory(mContextProvider, mMenuInfoProvider, mWaitingRoomInfoProvider, mIsAppActiveObservableProvider, mCurrentActivityProvider, mMeetingInfoProvider);
  }

  public static WaitingRoomRemindPresenter newInstance(Context mContext, MenuInfo mMenuInfo, WaitingRoomInfo mWaitingRoomInfo, Observable<Boolean> mIsAppActiveObservable, Provider<WeakReference<Activity>> mCurrentActivity, MeetingInfo mMeetingInfo) {
    return new WaitingRoomRemindPresenter(mContext, mMenuInfo, mWaitingRoomInfo, mIsAppActiveObservable, mCurrentActivity, mMeetingInfo);
  }
}
