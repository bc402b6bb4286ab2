/*
 * Assigns the given lazy presenter to the fragment's mPresenter field, replacing any previous
 * value, and leaves it unresolved.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MeetingFeedbackFragmentMembersInjector {
    public static void injectPresenter(MeetingFeedbackFragment instance, Lazy<IPresenter<IMeetingFeedbackView>> mPresenter){
        instance.mPresenter = mPresenter;
    }
}
