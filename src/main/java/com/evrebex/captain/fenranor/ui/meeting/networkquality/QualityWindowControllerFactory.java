package com.evrebex.captain.fenranor.ui.meeting.networkquality;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.c_2;

import com.evrebex.captain.fenranor.ui.IPresenter;

import d.a.a_2;

public final class QualityWindowControllerFactory implements c_2<QualityWindowController> {

    private final a_2<Context> contextProvider;
    private final a_2<IPresenter<IQualityMonitorView>> qualityPresenterProvider;

    public QualityWindowControllerFactory(a_2<Context> mContextProvider,
                                          a_2<IPresenter<IQualityMonitorView>>
                                                  mQualityPresenterProvider) {
        contextProvider = mContextProvider;
        qualityPresenterProvider = mQualityPresenterProvider;
    }

    @Override
    public QualityWindowController get() {
        // The presenter provider is not resolved here. It goes through b_2.a to become the b.a_2
        // type the controller takes, so the controller receives a holder, not a presenter.
        return newInstance(contextProvider.get(), b_2.a(qualityPresenterProvider));
    }

    public static QualityWindowControllerFactory create(a_2<Context> mContextProvider,
                                                                a_2<IPresenter<IQualityMonitorView>>
                                                                        mQualityPresenterProvider) {
        return new QualityWindowControllerFactory(mContextProvider, mQualityPresenterProvider);
    }

    /**
     * The parameter type is b.a_2, which is a different type from the imported d.a.a_2 used for
     * the fields.
     */
    public static QualityWindowController newInstance(Context mContext,
                                                      b.a_2<IPresenter<IQualityMonitorView>> mQualityPresenter) {
        return new QualityWindowController(mContext, mQualityPresenter);
    }
}
