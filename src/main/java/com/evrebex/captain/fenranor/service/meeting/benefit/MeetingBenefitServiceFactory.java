/*
 * Produces MeetingBenefitService objects from eight providers, one of which supplies another
 * service through the IMeetingControlService interface. create wraps the providers into a factory,
 * and get() resolves each of them in declaration order. The resolved values pass through
 * createService to the service constructor. Nothing is cached, so every get() builds a new service
 * object.
 */
package com.evrebex.captain.fenranor.service.meeting.benefit;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine;
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingBenefitServiceFactory implements Factory<MeetingBenefitService> {
    /**
     * Both executor providers have the type ScheduledExecutorService, so position alone decides
     * which is the service thread and which is the worker. The constructor, create, get() and
     * createService all keep the service thread first.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<Context> contextProvider;
    private final Provider<IMeetingEngine> meetingEngineProvider;
    private final Provider<BenefitInfo> benefitInfoProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    /**
     * This provider supplies a service rather than a data model. Resolving it on each get() may
     * construct or look up that service in turn, depending on its binding.
     */
    private final Provider<IMeetingControlService> meetingControlServiceProvider;
    private final Provider<UserInfo> userInfoProvider;

    /**
     * Only stores the eight providers. Their resolution is deferred to get(), so any failure in
     * building a dependency appears there rather than when the factory is created.
     */
    public MeetingBenefitServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
                                        Provider<ScheduledExecutorService> workerThreadProvider,
                                        Provider<Context> mContextProvider,
                                        Provider<IMeetingEngine> mMeetingEngineProvider,
                                        Provider<BenefitInfo> mBenefitInfoProvider,
                                        Provider<MenuInfo> mMenuInfoProvider,
                                        Provider<IMeetingControlService> mMeetingControlServiceProvider,
                                        Provider<UserInfo> mUserInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.contextProvider = mContextProvider;
        this.meetingEngineProvider = mMeetingEngineProvider;
        this.benefitInfoProvider = mBenefitInfoProvider;
        this.menuInfoProvider = mMenuInfoProvider;
        this.meetingControlServiceProvider = mMeetingControlServiceProvider;
        this.userInfoProvider = mUserInfoProvider;
    }

    @Override
    public MeetingBenefitService get() {
        // Calls get() on every provider once per call, in the order createService expects.
        // Reordering these calls without reordering the parameters would hand values to the wrong
        // constructor argument wherever the types match.
        return createService(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), meetingEngineProvider.get(), benefitInfoProvider.get(), menuInfoProvider.get(), meetingControlServiceProvider.get(), userInfoProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor. It performs no checks, so null providers
     * are accepted and fail only later, inside get().
     */
    public static MeetingBenefitServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
                                                      Provider<ScheduledExecutorService> workerThreadProvider,
                                                      Provider<Context> mContextProvider,
                                                      Provider<IMeetingEngine> mMeetingEngineProvider,
                                                      Provider<BenefitInfo> mBenefitInfoProvider,
                                                      Provider<MenuInfo> mMenuInfoProvider,
                                                      Provider<IMeetingControlService> mMeetingControlServiceProvider,
                                                      Provider<UserInfo> mUserInfoProvider) {
        return new MeetingBenefitServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider, mBenefitInfoProvider, mMenuInfoProvider, mMeetingControlServiceProvider, mUserInfoProvider);
    }

    /**
     * Builds the service from values that are already resolved, so it is usable without any
     * providers. It forwards all eight arguments unchanged and in the same order to the
     * MeetingBenefitService constructor.
     */
    public static MeetingBenefitService createService(ScheduledExecutorService serviceThread,
                                                      ScheduledExecutorService workerThread,
                                                      Context mContext,
                                                      IMeetingEngine mMeetingEngine,
                                                      BenefitInfo mBenefitInfo,
                                                      MenuInfo mMenuInfo,
                                                      IMeetingControlService mMeetingControlService,
                                                      UserInfo mUserInfo) {
        return new MeetingBenefitService(serviceThread, workerThread, mContext, mMeetingEngine, mBenefitInfo, mMenuInfo, mMeetingControlService, mUserInfo);
    }
}
