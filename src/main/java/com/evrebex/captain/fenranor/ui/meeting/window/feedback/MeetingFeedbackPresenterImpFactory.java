/*
 * Builds MeetingFeedbackPresenterImp objects from nine dependencies: a Context, seven model
 * objects (menu, network, device, feedback, meeting, alert and log upload info) and a meeting
 * feedback service. The factory stores one provider for each. get() resolves all nine eagerly,
 * with no Lazy wrapping, and passes them to newInstance(), which calls the constructor in the same
 * order. Because every dependency is fetched on each get(), creating the presenter triggers any
 * setup those providers perform. create() and newInstance() let callers build the factory or the
 * presenter without going through get().
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.feedback.FeedbackInfo;
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo;
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetInfo;
import com.evrebex.captain.fenranor.service.meeting.feedback.IMeetingFeedbackService;

import javax.inject.Provider;

public final class MeetingFeedbackPresenterImpFactory implements Factory<MeetingFeedbackPresenterImp>
{
    private final Provider<Context> contextProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<NetInfo> netInfoProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<FeedbackInfo> feedbackInfoProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;
    private final Provider<AlertInfo> alertInfoProvider;
    private final Provider<LogUploadInfo> logUploadInfoProvider;
    /**
     * The service is typed as the IMeetingFeedbackService interface, so whichever implementation
     * is bound to it is what the presenter receives.
     */
    private final Provider<IMeetingFeedbackService> meetingFeedbackServiceProvider;

    public MeetingFeedbackPresenterImpFactory(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<NetInfo> mNetInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<FeedbackInfo> mFeedbackInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<LogUploadInfo> mLogUploadInfoProvider, Provider<IMeetingFeedbackService> mMeetingFeedbackServiceImpProvider)
    {
        contextProvider = mContextProvider;
        menuInfoProvider = mMenuInfoProvider;
        netInfoProvider = mNetInfoProvider;
        deviceInfoProvider = mDeviceInfoProvider;
        feedbackInfoProvider = mFeedbackInfoProvider;
        meetingInfoProvider = mMeetingInfoProvider;
        alertInfoProvider = mAlertInfoProvider;
        logUploadInfoProvider = mLogUploadInfoProvider;
        meetingFeedbackServiceProvider = mMeetingFeedbackServiceImpProvider;
    }

    @Override
    public MeetingFeedbackPresenterImp get()
    {
        // The arguments are evaluated left to right, from the context through to the feedback
        // service, so a provider that throws stops every provider after it from being called. The
        // argument order must keep matching newInstance() and the constructor: several of these
        // values have different types, but a reordering would fail to compile only where the types
        // differ.
        return newInstance(contextProvider.get(), menuInfoProvider.get(), netInfoProvider.get(), deviceInfoProvider.get(), feedbackInfoProvider.get(), meetingInfoProvider.get(), alertInfoProvider.get(), logUploadInfoProvider.get(), meetingFeedbackServiceProvider.get());
    }

    public static MeetingFeedbackPresenterImpFactory create(Provider<Context> mContextProvider, Provider<MenuInfo> mMenuInfoProvider, Provider<NetInfo> mNetInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<FeedbackInfo> mFeedbackInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<AlertInfo> mAlertInfoProvider, Provider<LogUploadInfo> mLogUploadInfoProvider, Provider<IMeetingFeedbackService> mMeetingFeedbackServiceImpProvider)
    {
        return new MeetingFeedbackPresenterImpFactory(mContextProvider, mMenuInfoProvider, mNetInfoProvider, mDeviceInfoProvider, mFeedbackInfoProvider, mMeetingInfoProvider, mAlertInfoProvider, mLogUploadInfoProvider, mMeetingFeedbackServiceImpProvider);
    }

    /**
     * Takes values that are already resolved and forwards them unchanged. Callers using this path
     * must supply all nine, since nothing here substitutes defaults or checks for null.
     */
    public static MeetingFeedbackPresenterImp newInstance(Context mContext, MenuInfo mMenuInfo, NetInfo mNetInfo, DeviceInfo mDeviceInfo, FeedbackInfo mFeedbackInfo, MeetingInfo mMeetingInfo, AlertInfo mAlertInfo, LogUploadInfo mLogUploadInfo, IMeetingFeedbackService mMeetingFeedbackServiceImp)
    {
        return new MeetingFeedbackPresenterImp(mContext, mMenuInfo, mNetInfo, mDeviceInfo, mFeedbackInfo, mMeetingInfo, mAlertInfo, mLogUploadInfo, mMeetingFeedbackServiceImp);
    }
}
