/*
 * Assigns a dagger.Lazy presenter holder to the fragment's field; the presenter is only created
 * when the fragment first calls get on that holder.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality;

import dagger.Lazy;

import com.evrebex.captain.fenranor.ui.IPresenter;

public final class QualityMonitorFragmentMembersInjector {

    public static void injectQualityMonitorViewPresenter(QualityMonitorFragment instance,
                                                         Lazy<IPresenter<IQualityMonitorView>> mQualityMonitorViewPresenter) {
        instance.mQualityMonitorViewPresenter = mQualityMonitorViewPresenter;
    }
}
