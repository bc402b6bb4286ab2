/*
 * Creates MeetingRoomService objects from four providers. get() resolves each provider in order
 * and passes the values to createService, which calls the service constructor. create wraps the
 * providers, and every get() yields a new service object.
 */
package com.evrebex.captain.fenranor.service.meeting.banner;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.banner.BannerInfo;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingRoomServiceFactory implements Factory<MeetingRoomService> {
    /**
     * This provider and the next both supply ScheduledExecutorService, so they are distinguished
     * only by position. This one feeds the service-thread argument and the next feeds the
     * worker-thread argument.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<IMeetingEngine> meetingEngineProvider;
    private final Provider<BannerInfo> bannerInfoProvider;

    public MeetingRoomServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
                                     Provider<ScheduledExecutorService> workerThreadProvider,
                                     Provider<IMeetingEngine> mMeetingEngineProvider,
                                     Provider<BannerInfo> mBannerInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.meetingEngineProvider = mMeetingEngineProvider;
        this.bannerInfoProvider = mBannerInfoProvider;
    }

    @Override
    public MeetingRoomService get() {
        // Resolves all four providers on every call. The arguments follow the same order as
        // createService's parameters, which is the only thing that keeps the two executors in
        // their correct slots.
        return createService(serviceThreadProvider.get(), workerThreadProvider.get(), meetingEngineProvider.get(), bannerInfoProvider.get());
    }

    public static MeetingRoomServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
                                                   Provider<ScheduledExecutorService> workerThreadProvider,
                                                   Provider<IMeetingEngine> mMeetingEngineProvider,
                                                   Provider<BannerInfo> mBannerInfoProvider) {
        return new MeetingRoomServiceFactory(serviceThreadProvider, workerThreadProvider, mMeetingEngineProvider, mBannerInfoProvider);
    }

    /**
     * Builds the service directly from concrete values, bypassing the providers. The arguments go
     * straight to the MeetingRoomService constructor in the same order.
     */
    public static MeetingRoomService createService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, IMeetingEngine mMeetingEngine, BannerInfo mBannerInfo) {
        return new MeetingRoomService(serviceThread, workerThread, mMeetingEngine, mBannerInfo);
    }
}
