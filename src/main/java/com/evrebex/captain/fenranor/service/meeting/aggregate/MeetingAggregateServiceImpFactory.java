/*
 * Builds MeetingAggregateServiceImp objects by resolving nine dependency providers and handing
 * their values to the service constructor. A dependency-injection component obtains the factory
 * through create and then calls get() whenever it needs a service. get() resolves every provider
 * and routes the values through createService, which does the actual construction. The factory
 * caches nothing, so each get() returns a newly constructed service, and whether its dependencies
 * are shared depends only on how each provider is bound.
 */
package com.evrebex.captain.fenranor.service.meeting.aggregate;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.room.IRoomEngine;
import com.evrebex.captain.fenranor.model.banner.BannerInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingSignInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingVoteInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingAggregateServiceImpFactory implements Factory<MeetingAggregateServiceImp> {
    /**
     * The two ScheduledExecutorService providers have the same type, so only their position tells
     * them apart. The first fills the service-thread slot and the second fills the worker-thread
     * slot, and swapping them would still compile.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<Context> contextProvider;
    private final Provider<IRoomEngine> roomEngineProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;
    private final Provider<BannerInfo> bannerInfoProvider;
    private final Provider<MeetingVoteInfo> meetingVoteInfoProvider;
    private final Provider<MeetingSignInfo> meetingSignInfoProvider;
    private final Provider<MenuInfo> menuInfoProvider;

    /**
     * The constructor only stores the providers and resolves none of them. A provider that throws
     * or blocks therefore does so on the first get(), not here. A null provider is accepted here
     * and causes a NullPointerException only when get() dereferences it.
     */
    public MeetingAggregateServiceImpFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
                                             Provider<ScheduledExecutorService> workerThreadProvider,
                                             Provider<Context> mContextProvider,
                                             Provider<IRoomEngine> mRoomEngineProvider,
                                             Provider<MeetingInfo> mMeetingInfoProvider,
                                             Provider<BannerInfo> mBannerInfoProvider,
                                             Provider<MeetingVoteInfo> mMeetingVoteInfoProvider,
                                             Provider<MeetingSignInfo> mMeetingSignInfoProvider,
                                             Provider<MenuInfo> mMenuInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.contextProvider = mContextProvider;
        this.roomEngineProvider = mRoomEngineProvider;
        this.meetingInfoProvider = mMeetingInfoProvider;
        this.bannerInfoProvider = mBannerInfoProvider;
        this.meetingVoteInfoProvider = mMeetingVoteInfoProvider;
        this.meetingSignInfoProvider = mMeetingSignInfoProvider;
        this.menuInfoProvider = mMenuInfoProvider;
    }

    @Override
    public MeetingAggregateServiceImp get() {
        // Calls each provider's get() once per call, left to right in argument order. The argument
        // order must match createService's parameter list exactly, because several slots have
        // types that could be confused or share a type.
        return createService(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), roomEngineProvider.get(), meetingInfoProvider.get(), bannerInfoProvider.get(), meetingVoteInfoProvider.get(), meetingSignInfoProvider.get(), menuInfoProvider.get());
    }

    /**
     * Static counterpart of the constructor that adds no checks or wrapping. Callers wire the
     * factory through this method without using new.
     */
    public static MeetingAggregateServiceImpFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
                                                             Provider<ScheduledExecutorService> workerThreadProvider,
                                                             Provider<Context> mContextProvider,
                                                             Provider<IRoomEngine> mRoomEngineProvider,
                                                             Provider<MeetingInfo> mMeetingInfoProvider,
                                                             Provider<BannerInfo> mBannerInfoProvider,
                                                             Provider<MeetingVoteInfo> mMeetingVoteInfoProvider,
                                                             Provider<MeetingSignInfo> mMeetingSignInfoProvider,
                                                             Provider<MenuInfo> mMenuInfoProvider) {
        return new MeetingAggregateServiceImpFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mRoomEngineProvider, mMeetingInfoProvider, mBannerInfoProvider, mMeetingVoteInfoProvider, mMeetingSignInfoProvider, mMenuInfoProvider);
    }

    /**
     * Takes values that are already resolved, so the service can be built without any providers,
     * for example with hand-made objects. Each argument is forwarded unchanged and in the same
     * order to the MeetingAggregateServiceImp constructor, and a new instance is returned on every
     * call.
     */
    public static MeetingAggregateServiceImp createService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, IRoomEngine mRoomEngine, MeetingInfo mMeetingInfo, BannerInfo mBannerInfo, MeetingVoteInfo mMeetingVoteInfo, MeetingSignInfo mMeetingSignInfo, MenuInfo mMenuInfo) {
        return new MeetingAggregateServiceImp(serviceThread, workerThread, mContext, mRoomEngine, mMeetingInfo, mBannerInfo, mMeetingVoteInfo, mMeetingSignInfo, mMenuInfo);
    }
}
