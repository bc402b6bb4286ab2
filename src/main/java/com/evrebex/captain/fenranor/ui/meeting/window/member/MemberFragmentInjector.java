/*
 * Writes a lazy presenter handle into a fragment's field; the assignment itself never calls get().
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class MemberFragmentInjector {
    public static void injectMMemberPresent(MemberFragment instance, Lazy<IPresenter<IMemberView>> mMemberPresent) {
        instance.mMemberPresent = mMemberPresent;
    }
}
