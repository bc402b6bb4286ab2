package com.evrebex.captain.fenranor.ui.meeting.window.member;

import b.a_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MemberFragmentInjector {
    /**
     * This is a plain field write with no null check. A later call replaces the earlier value, and
     * a null instance throws.
     */
    public static void injectMMemberPresent(MemberFragment instance, a_2<IPresenter<IMemberView>> mMemberPresent) {
        instance.mMemberPresent = mMemberPresent;
    }
}
