/*
 * Builds MeetingDetailPresenterImp objects with a Context, a MeetingInfo and a MenuInfo, all
 * fetched eagerly on every get(). There is no lazy wrapping, so constructing the presenter forces
 * all three providers to run.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

public final class MeetingDetailPresenterImpFactory implements Factory<MeetingDetailPresenterImp> {
    private final Provider<Context> contextProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;
    private final Provider<MenuInfo> menuInfoProvider;

    public MeetingDetailPresenterImpFactory(Provider<Context> mContextProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MenuInfo> mMenuInfoProvider){
        contextProvider = mContextProvider;
        meetingInfoProvider = mMeetingInfoProvider;
        menuInfoProvider = mMenuInfoProvider;
    }

    @Override
    public MeetingDetailPresenterImp get(){
        // The providers run left to right, so the context comes first, then meeting info, then
        // menu info. An exception from one skips the ones after it.
        return newInstance(contextProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get());
    }

    public static MeetingDetailPresenterImpFactory create(Provider<Context> mContextProvider, Provider<MeetingInfo> mMeetingInfoProvider, Provider<MenuInfo> mMenuInfoProvider){
        return new MeetingDetailPresenterImpFactory(mContextProvider, mMeetingInfoProvider, mMenuInfoProvider);
    }

    /**
     * For callers that already hold the three values. They are passed unchanged, in the
     * constructor's order.
     */
    public static MeetingDetailPresenterImp newInstance(Context mContext, MeetingInfo mMeetingInfo, MenuInfo mMenuInfo){
        return new MeetingDetailPresenterImp(mContext, mMeetingInfo, mMenuInfo);
    }
}
