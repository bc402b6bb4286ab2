/*
 * Builds MeetingChatServiceImp objects from eleven providers. Two of these supply executors,
 * several supply models, one supplies a room engine, and one supplies a Boolean flag. A component
 * gets the factory through create and calls get() for each service it needs. get() resolves every
 * provider in declaration order and passes the values to createService, which calls the
 * constructor. The flag is converted from Boolean to boolean on the way, so its provider must not
 * yield null. No instance is kept, so each get() returns a new service object.
 */
package com.evrebex.captain.fenranor.service.meeting.chat;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.lib.room.IRoomEngine;
import com.evrebex.captain.fenranor.model.config.ConfigModel;
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.userinfo.UserInfo;
import com.evrebex.captain.fenranor.service.persistent.TempPersistent;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingChatServiceImpFactory implements Factory<MeetingChatServiceImp> {
    /**
     * These two providers are both typed ScheduledExecutorService and are told apart only by
     * position. The first goes to the service-thread parameter and the second to the worker-thread
     * parameter.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;
    private final Provider<ChatInfo> chatInfoProvider;
    private final Provider<UserInfo> userInfoProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<IRoomEngine> roomEngineProvider;
    private final Provider<TempPersistent> tempPersistentProvider;
    private final Provider<DeviceConfigInfo> deviceConfigInfoProvider;
    /**
     * Unlike the other fields, this provider yields a boxed Boolean, while createService takes a
     * primitive boolean.
     */
    private final Provider<Boolean> backdoorEnableProvider;
    private final Provider<ConfigModel> configProvider;

    /**
     * Stores the eleven providers without resolving them. The parameter order must match create
     * and createService, because a swap between the two executor providers would compile without
     * complaint.
     */
    public MeetingChatServiceImpFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
                                        Provider<ScheduledExecutorService> workerThreadProvider,
                                        Provider<MeetingInfo> mMeetingInfoProvider,
                                        Provider<ChatInfo> mChatInfoProvider,
                                        Provider<UserInfo> mUserInfoProvider,
                                        Provider<MenuInfo> mMenuInfoProvider,
                                        Provider<IRoomEngine> mRoomEngineProvider,
                                        Provider<TempPersistent> mTempPersistentProvider,
                                        Provider<DeviceConfigInfo> deviceConfigInfoProvider,
                                        Provider<Boolean> mBackdoorEnableProvider,
                                        Provider<ConfigModel> mConfigProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.meetingInfoProvider = mMeetingInfoProvider;
        this.chatInfoProvider = mChatInfoProvider;
        this.userInfoProvider = mUserInfoProvider;
        this.menuInfoProvider = mMenuInfoProvider;
        this.roomEngineProvider = mRoomEngineProvider;
        this.tempPersistentProvider = mTempPersistentProvider;
        this.deviceConfigInfoProvider = deviceConfigInfoProvider;
        this.backdoorEnableProvider = mBackdoorEnableProvider;
        this.configProvider = mConfigProvider;
    }

    @Override
    public MeetingChatServiceImp get() {
        // Resolves each provider once per call in parameter order. backdoorEnableProvider.get() is
        // auto-unboxed into createService's boolean parameter, so a null returned by that provider
        // throws a NullPointerException here, before any service is constructed.
        return createService(
                serviceThreadProvider.get(),
                workerThreadProvider.get(),
                meetingInfoProvider.get(),
                chatInfoProvider.get(),
                userInfoProvider.get(),
                menuInfoProvider.get(),
                roomEngineProvider.get(),
                tempPersistentProvider.get(),
                deviceConfigInfoProvider.get(),
                backdoorEnableProvider.get(),
                configProvider.get()
        );
    }

    /**
     * Static equivalent of the constructor that adds no validation. Null providers are stored as
     * given and fail only when get() dereferences them.
     */
    public static MeetingChatServiceImpFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
                                                      Provider<ScheduledExecutorService> workerThreadProvider,
                                                      Provider<MeetingInfo> mMeetingInfoProvider,
                                                      Provider<ChatInfo> mChatInfoProvider,
                                                      Provider<UserInfo> mUserInfoProvider,
                                                      Provider<MenuInfo> mMenuInfoProvider,
                                                      Provider<IRoomEngine> mRoomEngineProvider,
                                                      Provider<TempPersistent> mTempPersistentProvider,
                                                      Provider<DeviceConfigInfo> deviceConfigInfoProvider,
                                                      Provider<Boolean> mBackdoorEnableProvider,
                                                      Provider<ConfigModel> mConfigProvider) {
        return new MeetingChatServiceImpFactory(
                serviceThreadProvider,
                workerThreadProvider,
                mMeetingInfoProvider,
                mChatInfoProvider,
                mUserInfoProvider,
                mMenuInfoProvider,
                mRoomEngineProvider,
                mTempPersistentProvider,
                deviceConfigInfoProvider,
                mBackdoorEnableProvider,
                mConfigProvider
        );
    }

    /**
     * Takes values that are already resolved, so the service can be built with no providers at
     * all. The flag arrives here as a primitive boolean, so within this method it is always either
     * true or false.
     */
    public static MeetingChatServiceImp createService(
            ScheduledExecutorService serviceThread,
            ScheduledExecutorService workerThread,
            MeetingInfo mMeetingInfo,
            ChatInfo mChatInfo,
            UserInfo mUserInfo,
            MenuInfo mMenuInfo,
            IRoomEngine mRoomEngine,
            TempPersistent mTempPersistent,
            DeviceConfigInfo deviceConfigInfo,
            boolean mBackdoorEnable,
            ConfigModel mConfig
    ) {
        // Passes every argument unchanged and in the same order to the MeetingChatServiceImp
        // constructor, producing a new instance on each call.
        return new MeetingChatServiceImp(
                serviceThread,
                workerThread,
                mMeetingInfo,
                mChatInfo,
                mUserInfo,
                mMenuInfo,
                mRoomEngine,
                mTempPersistent,
                deviceConfigInfo,
                mBackdoorEnable,
                mConfig
        );
    }
}
