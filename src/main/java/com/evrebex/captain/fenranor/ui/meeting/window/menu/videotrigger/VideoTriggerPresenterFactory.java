/*
 * Supplies VideoTriggerPresenter objects from six providers. get() resolves five of them
 * immediately: the context, meeting info, app info, whiteboard service and the Observable<Boolean>
 * active state. The WeakReference<Activity> provider is passed through unresolved, so the
 * presenter can look up the current activity whenever it needs it. It does not hold one reference
 * captured when it was built.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.videotrigger;

import android.app.Activity;
import android.content.Context;

import com.evrebex.captain.fenranor.model.app.AppInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.service.thirdpart.whiteboard.IWhiteboardService;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public final class VideoTriggerPresenterFactory implements Factory<VideoTriggerPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<IWhiteboardService> whiteboardServiceProvider;

  private final Provider<Observable<Boolean>> activeStateProvider;

  private final Provider<WeakReference<Activity>> currentActivityProvider;

  public VideoTriggerPresenterFactory(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    this.contextProvider = mContextProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.appInfoProvider = mAppInfoProvider;
    this.whiteboardServiceProvider = mWhiteboardServiceProvider;
    this.activeStateProvider = mIsAppActiveProvider;
    this.currentActivityProvider = mCurrentActivityProvider;
  }

  @Override
  public VideoTriggerPresenter get() {
    // The last argument is the provider itself rather than its value. Calling get() on it here
    // would fix the activity reference at the moment the presenter is created.
    return newInstance(contextProvider.get(), meetingInfoProvider.get(), appInfoProvider.get(), whiteboardServiceProvider.get(), activeStateProvider.get(), currentActivityProvider);
  }

  public static VideoTriggerPresenterFactory create(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<IWhiteboardService> mWhiteboardServiceProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    return new VideoTriggerPresenterFactory(mContextProvider, mMeetingInfoProvider, mAppInfoProvider, mWhiteboardServiceProvider, mIsAppActiveProvider, mCurrentActivityProvider);
  }

  /**
   * mIsAppActiveProvider receives the resolved Observable itself. mCurrentActivityProvider stays a
   * Provider that the presenter must call. A WeakReference obtained from it returns null from
   * get() once its activity has been garbage collected.
   */
  public static VideoTriggerPresenter newInstance(
      Context mContext,
      MeetingInfo mMeetingInfo,
      AppInfo mAppInfo,
      IWhiteboardService mWhiteboardService,
      Observable<Boolean> mIsAppActiveProvider,
      Provider<WeakReference<Activity>> mCurrentActivityProvider) {
    return new VideoTriggerPresenter(mContext, mMeetingInfo, mAppInfo, mWhiteboardService, mIsAppActiveProvider, mCurrentActivityProvider);
  }
}
