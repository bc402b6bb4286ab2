/*
 * Builds HandsUpBubblePresenter instances from six providers: a Context, the menu, meeting and
 * member models, an observable of app active state, and a provider of a weak reference to the
 * current Activity. The constructor and create only store the providers. Each get call resolves
 * five of them and builds a new presenter. The Activity provider is passed on as it is, so the
 * presenter can ask for the current Activity whenever it needs one rather than keeping the
 * Activity from when it was built.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.bubble;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public final class HandsUpBubblePresenterFactory implements Factory<HandsUpBubblePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<Observable<Boolean>> isAppActiveObservableProvider;

  /**
   * The Activity comes wrapped in a WeakReference, so holding it does not stop the Activity from
   * being garbage collected; its get can return null once the Activity is gone.
   */
  private final Provider<WeakReference<Activity>> currentActivityProvider;

  private final Provider<MemberInfo> memberInfoProvider;

  public HandsUpBubblePresenterFactory(Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<MemberInfo> mMemberInfoProvider) {
    this.contextProvider = mContextProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
    this.memberInfoProvider = mMemberInfoProvider;
  }

  @Override
  public HandsUpBubblePresenter get() {
    // currentActivityProvider is passed without calling get, unlike the other five, because
    // newInstance takes it as a Provider; the Activity that is current when the presenter is built
    // is therefore never fixed into the presenter.
    return newInstance(contextProvider.get(), menuInfoProvider.get(), meetingInfoProvider.get(), isAppActiveObservableProvider.get(), currentActivityProvider, memberInfoProvider.get());
  }

  public static HandsUpBubblePresenterFactory create(Provider<Context> mContextProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      Provider<MemberInfo> mMemberInfoProvider) {
    return new HandsUpBubblePresenterFactory(mContextProvider, mMenuInfoProvider, mMeetingInfoProvider, mIsAppActiveObservableProvider, mCurrentActivityProvider, mMemberInfoProvider);
  }

  /**
   * Takes the resolved values and the still unresolved Activity provider, in the same order as the
   * factory's constructor, and returns a new presenter on every call.
   */
  public static HandsUpBubblePresenter newInstance(Context mContext, MenuInfo mMenuInfo,
      MeetingInfo mMeetingInfo, Observable<Boolean> mIsAppActiveObservable,
      Provider<WeakReference<Activity>> mCurrentActivityProvider,
      MemberInfo mMemberInfo) {
    return new HandsUpBubblePresenter(mContext, mMenuInfo, mMeetingInfo, mIsAppActiveObservable, mCurrentActivityProvider, mMemberInfo);
  }
}
