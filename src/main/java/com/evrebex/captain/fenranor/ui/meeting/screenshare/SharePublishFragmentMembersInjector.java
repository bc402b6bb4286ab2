/*
 * Gives the fragment a dagger.Lazy holder, not a presenter, so the presenter is built on the
 * fragment's first get call and then reused.
 */
package com.evrebex.captain.fenranor.ui.meeting.screenshare;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class SharePublishFragmentMembersInjector {

    public static void injectSharePublishPresenter(SharePublishFragment instance,
                                                   Lazy<IPresenter<ISharePublishView>> mSharePublishPresenter) {
        instance.mSharePublishPresenter = mSharePublishPresenter;
    }
}
