/*
 * Builds MeetingStatusBarViewPresenterImp instances for Dagger from nine providers: the Context,
 * meeting and menu data, an Observable of meeting states, screen-share data, cloud and local
 * recording data, the meeting config and a self-uid string. get resolves the first eight on each
 * call and passes the self-uid provider itself, so the presenter reads the uid when it chooses
 * rather than when it is built. create and newInstance keep the same argument order as the
 * constructor and as the presenter's constructor.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo;
import com.evrebex.captain.fenranor.model.record.LocalRecordInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class MeetingStatusBarViewPresenterImpFactory implements Factory<MeetingStatusBarViewPresenterImp> {
  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  /**
   * This is resolved once per get, so each presenter holds whatever Observable the provider
   * returns at construction time; this factory does not subscribe to it.
   */
  private final Provider<Observable<MeetingInfo.State>> meetingStateProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<CloudRecordInfo> cloudRecordInfoProvider;

  private final Provider<LocalRecordInfo> localRecordInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  /**
   * This is the only provider the factory never resolves; get hands it to the presenter as is.
   */
  private final Provider<String> selfUidProvider;

  public MeetingStatusBarViewPresenterImpFactory(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<CloudRecordInfo> mCloudRecordInfoProvider,
      Provider<LocalRecordInfo> mLocalRecordInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<String> mSelfUidProvider) {
    this.contextProvider = mContextProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingStateProvider = mMeetingStateObservableProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.cloudRecordInfoProvider = mCloudRecordInfoProvider;
    this.localRecordInfoProvider = mLocalRecordInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.selfUidProvider = mSelfUidProvider;
  }

  @Override
  public MeetingStatusBarViewPresenterImp get() {
    // selfUidProvider goes through without get to match the Provider<String> parameter of
    // newInstance, while the other eight are resolved now; a provider that throws here stops
    // construction.
    return newInstance(contextProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get(), meetingStateProvider.get(), shareScreenInfoProvider.get(), cloudRecordInfoProvider.get(), localRecordInfoProvider.get(), meetingConfigProvider.get(), selfUidProvider);
  }

  public static MeetingStatusBarViewPresenterImpFactory create(
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MenuInfo> mMenuInfoProvider,
      Provider<Observable<MeetingInfo.State>> mMeetingStateObservableProvider,
      Provider<ShareScreenInfo> mShareScreenInfoProvider,
      Provider<CloudRecordInfo> mCloudRecordInfoProvider,
      Provider<LocalRecordInfo> mLocalRecordInfoProvider,
      Provider<MeetingConfig> mMeetingConfigProvider,
      Provider<String> mSelfUidProvider) {
    return new MeetingStatusBarViewPresenterImpFactory(mContextProvider, mMeetingInfoProvider, mMenuInfoProvider, mMeetingStateObservableProvider, mShareScreenInfoProvider, mCloudRecordInfoProvider, mLocalRecordInfoProvider, mMeetingConfigProvider, mSelfUidProvider);
  }

  /**
   * A direct caller supplies resolved values for every argument except the self uid, which must
   * still be wrapped in a Provider.
   */
  public static MeetingStatusBarViewPresenterImp newInstance(Context mContext,
      MeetingInfo mMeetingInfo, MenuInfo mMenuInfo,
      Observable<MeetingInfo.State> mMeetingStateObservable, ShareScreenInfo mShareScreenInfo,
      CloudRecordInfo mCloudRecordInfo, LocalRecordInfo mLocalRecordInfo, MeetingConfig mMeetingConfig,
      Provider<String> mSelfUid) {
    return new MeetingStatusBarViewPresenterImp(mContext, mMeetingInfo, mMenuInfo, mMeetingStateObservable, mShareScreenInfo, mCloudRecordInfo, mLocalRecordInfo, mMeetingConfig, mSelfUid);
  }
}
