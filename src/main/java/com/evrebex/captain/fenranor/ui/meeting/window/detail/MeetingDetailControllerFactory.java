/*
 * Creates MeetingDetailController objects by resolving the Context immediately and placing the
 * meeting detail presenter behind a DoubleCheck lazy. The presenter is therefore constructed only
 * when the controller first reads it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class MeetingDetailControllerFactory implements Factory<MeetingDetailController> {
    private final Provider<Context> contextProvider;
    private final Provider<IPresenter<IMeetingDetailView>> meetingDetailPresenterProvider;

    public MeetingDetailControllerFactory(Provider<Context> mContextProvider,Provider<IPresenter<IMeetingDetailView>> mMeetingDetailWindowPresenterImpProvider){
        this.contextProvider = mContextProvider;
        this.meetingDetailPresenterProvider = mMeetingDetailWindowPresenterImpProvider;
    }

    @Override
    public MeetingDetailController get() {
        // Each call wraps the provider in a new Lazy, so two controllers share a presenter only if
        // the provider underneath returns the same one.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(meetingDetailPresenterProvider));
    }

    public static MeetingDetailControllerFactory create(Provider<Context> mContextProvider, Provider<IPresenter<IMeetingDetailView>> mMeetingDetailWindowPresenterImpProvider){
        return new MeetingDetailControllerFactory(mContextProvider,mMeetingDetailWindowPresenterImpProvider);
    }

    /**
     * Lets a caller pass its own Lazy, which means no provider is called here.
     */
    public static MeetingDetailController newInstance(Context mContext, Lazy<IPresenter<IMeetingDetailView>> mMeetingDetailWindowPresenterImp){
        return new MeetingDetailController(mContext, mMeetingDetailWindowPresenterImp);
    }
}
