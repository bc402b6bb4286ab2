package com.evrebex.captain.fenranor.ui.meeting.window.waitingroom;

import android.app.Activity;
import android.content.Context;

import dagger.internal.c_2;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo;

import d.a.a_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

/**
 * Creates a new WaitingRoomRemindPresenter on each get().
 */
public final class WaitingRoomRemindPresenterFactory implements c_2<WaitingRoomRemindPresenter> {
  private final a_2<Context> mContextProvider;

  private final a_2<MenuInfo> mMenuInfoProvider;

  private final a_2<WaitingRoomInfo> mWaitingRoomInfoProvider;

  private final a_2<Observable<Boolean>> mIsAppActiveObservableProvider;

  /**
   * Supplies a WeakReference, so this factory itself never holds a direct reference to an
   * Activity.
   */
  private final a_2<WeakReference<Activity>> mCurrentActivityProvider;

  private final a_2<MeetingInfo> mMeetingInfoProvider;

  public WaitingRoomRemindPresenterFactory(a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<WaitingRoomInfo> mWaitingRoomInfoProvider, a_2<Observable<Boolean>> mIsAppActiveObservableProvider, a_2<WeakReference<Activity>> mCurrentActivityProvider, a_2<MeetingInfo> mMeetingInfoProvider) {
    this.mContextProvider = mContextProvider;
    this.mMenuInfoProvider = mMenuInfoProvider;
    this.mWaitingRoomInfoProvider = mWaitingRoomInfoProvider;
    this.mIsAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.mCurrentActivityProvider = mCurrentActivityProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public WaitingRoomRemindPresenter get() {
    // mCurrentActivityProvider is passed unresolved, unlike the rest, so the presenter can ask for
    // the current activity later. The WeakReference it yields returns null once that activity has
    // been collected.
    return newInstance(mContextProvider.get(), mMenuInfoProvider.get(), mWaitingRoomInfoProvider.get(), mIsAppActiveObservableProvider.get(), mCurrentActivityProvider, mMeetingInfoProvider.get());
  }

  public static WaitingRoomRemindPresenterFactory create(a_2<Context> mContextProvider, a_2<MenuInfo> mMenuInfoProvider, a_2<WaitingRoomInfo> mWaitingRoomInfoProvider, a_2<Observable<Boolean>> mIsAppActiveObservableProvider, a_2<WeakReference<Activity>> mCurrentActivityProvider, a_2<MeetingInfo> mMeetingInfoProvider) {
    return new WaitingRoomRemindPresenterFactory(mContextProvider, mMenuInfoProvider, mWaitingRoomInfoProvider, mIsAppActiveObservableProvider, mCurrentActivityProvider, mMeetingInfoProvider);
  }

  /**
   * mCurrentActivity is the only parameter still a source; the order must match the presenter
   * constructor.
   */
  public static WaitingRoomRemindPresenter newInstance(Context mContext, MenuInfo mMenuInfo, WaitingRoomInfo mWaitingRoomInfo, Observable<Boolean> mIsAppActiveObservable, a_2<WeakReference<Activity>> mCurrentActivity, MeetingInfo mMeetingInfo) {
    return new WaitingRoomRemindPresenter(mContext, mMenuInfo, mWaitingRoomInfo, mIsAppActiveObservable, mCurrentActivity, mMeetingInfo);
  }
}
