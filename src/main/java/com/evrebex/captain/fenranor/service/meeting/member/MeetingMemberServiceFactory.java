/*
 * Builds a MeetingMemberService on demand from seventeen injected providers, among them two
 * executors, an RxJava Scheduler and three RxJava Observables. The constructor and create only
 * store the providers. get() resolves sixteen of them once each, left to right in parameter order,
 * and hands the self-uid provider over unresolved. It then forwards everything positionally
 * through newService to the service constructor. newService can be called directly by code that
 * already has the resolved values and a uid provider.
 */
package com.evrebex.captain.fenranor.service.meeting.member;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine;
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.contacts.CallRecordUpdateModel;
import com.evrebex.captain.fenranor.model.contacts.ContactsInfo;
import com.evrebex.captain.fenranor.model.mark.MarkInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingConfig;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MemberInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.sharescreen.ShareScreenInfo;

import javax.inject.Provider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates {@link MeetingMemberService} instances from the injected providers.
 */
public final class MeetingMemberServiceFactory implements Factory<MeetingMemberService> {
  /**
   * Same type as the worker-thread provider below, so only position in the constructor and create
   * calls decides which executor the service treats as its service thread.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<IMediaEngine> mediaEngineProvider;

  private final Provider<ShareScreenInfo> shareScreenInfoProvider;

  private final Provider<MenuInfo> menuInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MeetingConfig> meetingConfigProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider and never resolved in this class; only the built service decides when, and
   * how often, to read the uid.
   */
  private final Provider<String> selfUidProvider;

  /**
   * The audio and video Observable<Boolean> providers share a type, so their positions in the
   * constructor and create are the only thing telling them apart.
   */
  private final Provider<Observable<Boolean>> localAudioEnableProvider;

  private final Provider<Observable<Boolean>> localVideoEnableProvider;

  /**
   * get() resolves this provider to the Observable itself and passes it on without subscribing to
   * it.
   */
  private final Provider<Observable<CallRecordUpdateModel>> callRecordUpdateObservableProvider;

  /**
   * An RxJava Scheduler, kept separate from the two ScheduledExecutorService providers above; the
   * service receives both kinds.
   */
  private final Provider<Scheduler> serviceSchedulerProvider;

  private final Provider<ContactsInfo> contactsInfoProvider;

  private final Provider<MarkInfo> markInfoProvider;

  private final Provider<MemberInfo> memberInfoProvider;

  /**
   * Providers are stored without null checks, so a null one fails only when get() reaches it. The
   * self-uid provider is the exception: a null one is passed through, and the failure surfaces
   * inside the service.
   */
  public MeetingMemberServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<IMediaEngine> mMediaEngineProvider, Provider<ShareScreenInfo> mShareScreenInfoProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MeetingConfig> mMeetingConfigProvider, Provider<Context> mContextProvider, Provider<String> mSelfUidProvider, Provider<Observable<Boolean>> mLocalAudioEnableProvider, Provider<Observable<Boolean>> mLocalVideoEnableProvider, Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider, Provider<Scheduler> mServiceSchedulerProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<MarkInfo> mMarkInfoProvider, Provider<MemberInfo> mMemberInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.mediaEngineProvider = mMediaEngineProvider;
    this.shareScreenInfoProvider = mShareScreenInfoProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
    this.meetingConfigProvider = mMeetingConfigProvider;
    this.contextProvider = mContextProvider;
    this.selfUidProvider = mSelfUidProvider;
    this.localAudioEnableProvider = mLocalAudioEnableProvider;
    this.localVideoEnableProvider = mLocalVideoEnableProvider;
    this.callRecordUpdateObservableProvider = mCallRecordUpdateObservableProvider;
    this.serviceSchedulerProvider = mServiceSchedulerProvider;
    this.contactsInfoProvider = mContactsInfoProvider;
    this.markInfoProvider = mMarkInfoProvider;
    this.memberInfoProvider = mMemberInfoProvider;
  }

  /**
   * Each call resolves every provider except the self-uid one, left to right, and builds a new
   * service. If any provider throws, the ones after it are not asked and no service is made.
   */
  @Override
  public MeetingMemberService get() {
    // The self uid is handed over as its provider, not as a resolved value.
    MeetingMemberService mMeetingMemberService = newService(serviceThreadProvider.get(), workerThreadProvider.get(), meetingEngineProvider.get(), mediaEngineProvider.get(), shareScreenInfoProvider.get(), menuInfoProvider.get(), meetingInfoProvider.get(), meetingConfigProvider.get(), contextProvider.get(), selfUidProvider, localAudioEnableProvider.get(), localVideoEnableProvider.get(), callRecordUpdateObservableProvider.get(), serviceSchedulerProvider.get(), contactsInfoProvider.get(), markInfoProvider.get(), memberInfoProvider.get());
    // Nothing is cached, so two calls to get() yield two distinct service objects.
    return mMeetingMemberService;
  }

  /**
   * Static counterpart of the constructor, taking the same seventeen providers in the same order.
   */
  public static MeetingMemberServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<IMediaEngine> mMediaEngineProvider, Provider<ShareScreenInfo> mShareScreenInfoProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MeetingConfig> mMeetingConfigProvider, Provider<Context> mContextProvider, Provider<String> mSelfUidProvider, Provider<Observable<Boolean>> mLocalAudioEnableProvider, Provider<Observable<Boolean>> mLocalVideoEnableProvider, Provider<Observable<CallRecordUpdateModel>> mCallRecordUpdateObservableProvider, Provider<Scheduler> mServiceSchedulerProvider, Provider<ContactsInfo> mContactsInfoProvider, Provider<MarkInfo> mMarkInfoProvider, Provider<MemberInfo> mMemberInfoProvider) {
    return new MeetingMemberServiceFactory(serviceThreadProvider, workerThreadProvider, mMeetingEngineProvider, mMediaEngineProvider, mShareScreenInfoProvider, mMenuInfoProvider, mMeetingInfoProvider, mMeetingConfigProvider, mContextProvider, mSelfUidProvider, mLocalAudioEnableProvider, mLocalVideoEnableProvider, mCallRecordUpdateObservableProvider, mServiceSchedulerProvider, mContactsInfoProvider, mMarkInfoProvider, mMemberInfoProvider);
  }

  /**
   * Takes the self uid as a Provider<String> rather than a String, matching what get() passes, so
   * direct callers must supply a provider too. All seventeen arguments reach the constructor
   * unchecked and in the order given.
   */
  public static MeetingMemberService newService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IMeetingEngine mMeetingEngine, IMediaEngine mMediaEngine, ShareScreenInfo mShareScreenInfo, MenuInfo mMenuInfo, MeetingInfo mMeetingInfo, MeetingConfig mMeetingConfig, Context mContext, Provider<String> mSelfUid, Observable<Boolean> mLocalAudioEnable, Observable<Boolean> mLocalVideoEnable, Observable<CallRecordUpdateModel> mCallRecordUpdateObservable, Scheduler mServiceScheduler, ContactsInfo mContactsInfo, MarkInfo mMarkInfo, MemberInfo mMemberInfo) {
    return new MeetingMemberService(serviceThread, workerThread, mMeetingEngine, mMediaEngine, mShareScreenInfo, mMenuInfo, mMeetingInfo, mMeetingConfig, mContext, mSelfUid, mLocalAudioEnable, mLocalVideoEnable, mCallRecordUpdateObservable, mServiceScheduler, mContactsInfo, mMarkInfo, mMemberInfo);
  }
}
