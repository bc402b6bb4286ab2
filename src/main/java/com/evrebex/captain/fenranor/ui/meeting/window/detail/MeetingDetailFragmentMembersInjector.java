/*
 * Sets the fragment's mMeetingDetailPresent field to the given lazy presenter, replacing any
 * earlier one, without resolving it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MeetingDetailFragmentMembersInjector {
    public static void injectMeetingDetailPresenter(MeetingDetailFragment instance, Lazy<IPresenter<IMeetingDetailView>> mMeetingDetailPresent){
        instance.mMeetingDetailPresent = mMeetingDetailPresent;
    }
}
