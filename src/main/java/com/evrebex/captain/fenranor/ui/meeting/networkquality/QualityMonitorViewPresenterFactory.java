/*
 * Builds QualityMonitorViewPresenter instances from four providers: a context, an observable of
 * meeting states, the menu info and the meeting info. The constructor only stores the providers,
 * and nothing is resolved until get() runs. get() then pulls one value from each provider and
 * hands them to newInstance. newInstance is the single place that calls the presenter constructor,
 * so create, get and any direct caller share one argument order.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality;

import android.content.Context;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

public final class QualityMonitorViewPresenterFactory implements Factory<QualityMonitorViewPresenter> {

    private final Provider<Context> contextProvider;
    private final Provider<Observable<MeetingInfo.State>> meetingStateObservableProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<MeetingInfo> meetingInfoProvider;

    public QualityMonitorViewPresenterFactory(Provider<Context> mContextProvider,
                                              Provider<Observable<MeetingInfo.State>>
                                                      mMeetingStateObservableProvider,
                                              Provider<MenuInfo> mMenuInfoProvider,
                                              Provider<MeetingInfo> mMeetingInfoProvider) {
        contextProvider = mContextProvider;
        meetingStateObservableProvider = mMeetingStateObservableProvider;
        menuInfoProvider = mMenuInfoProvider;
        meetingInfoProvider = mMeetingInfoProvider;
    }

    /**
     * Each call resolves all four providers afresh and builds a new presenter; whether the
     * context, menu or meeting objects are shared between calls depends on how those providers are
     * scoped.
     */
    @Override
    public QualityMonitorViewPresenter get() {
        return newInstance(contextProvider.get(), meetingStateObservableProvider.get(),
                menuInfoProvider.get(), meetingInfoProvider.get());
    }

    /**
     * Wraps the providers without resolving any of them.
     */
    public static QualityMonitorViewPresenterFactory create(Provider<Context> mContextProvider,
                                                                    Provider<Observable<MeetingInfo.State>>
                                                                            mMeetingStateObservableProvider,
                                                                    Provider<MenuInfo> mMenuInfoProvider,
                                                                    Provider<MeetingInfo>
                                                                            mMeetingInfoProvider) {
        return new QualityMonitorViewPresenterFactory(mContextProvider, mMeetingStateObservableProvider,
                mMenuInfoProvider, mMeetingInfoProvider);
    }

    /**
     * Arguments are positional and must match the presenter constructor order: context, state
     * observable, menu info, meeting info.
     */
    public static QualityMonitorViewPresenter newInstance(Context mContext,
                                                          Observable<MeetingInfo.State> mMeetingStateObservable,
                                                          MenuInfo mMenuInfo, MeetingInfo mMeetingInfo) {
        return new QualityMonitorViewPresenter(mContext, mMeetingStateObservable, mMenuInfo, mMeetingInfo);
    }
}
