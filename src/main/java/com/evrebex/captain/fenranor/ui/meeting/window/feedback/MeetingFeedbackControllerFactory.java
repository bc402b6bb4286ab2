/*
 * Creates MeetingFeedbackController objects from a Context resolved at once and a feedback
 * presenter wrapped in a DoubleCheck lazy. The presenter, and so its many dependencies, is built
 * only when the controller first uses it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class MeetingFeedbackControllerFactory implements Factory<MeetingFeedbackController> {
    private final Provider<Context> contextProvider;
    private final Provider<IPresenter<IMeetingFeedbackView>> meetingFeedbackPresenterProvider;

    public MeetingFeedbackControllerFactory(Provider<Context> mContextProvider,Provider<IPresenter<IMeetingFeedbackView>> mMeetingFeedbackWindowPresenterImpProvider){
        this.contextProvider = mContextProvider;
        this.meetingFeedbackPresenterProvider = mMeetingFeedbackWindowPresenterImpProvider;
    }

    @Override
    public MeetingFeedbackController get() {
        // A new Lazy per call means each controller resolves its own presenter at most once,
        // unless the provider itself is scoped.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(meetingFeedbackPresenterProvider));
    }

    public static MeetingFeedbackControllerFactory create(Provider<Context> mContextProvider, Provider<IPresenter<IMeetingFeedbackView>> mMeetingFeedbackWindowPresenterImpProvider){
        return new MeetingFeedbackControllerFactory(mContextProvider,mMeetingFeedbackWindowPresenterImpProvider);
    }

    /**
     * The caller provides the Lazy, so nothing is resolved on this path.
     */
    public static MeetingFeedbackController newInstance(Context mContext, Lazy<IPresenter<IMeetingFeedbackView>> mMeetingFeedbackWindowPresenterImp){
        return new MeetingFeedbackController(mContext, mMeetingFeedbackWindowPresenterImp);
    }
}
