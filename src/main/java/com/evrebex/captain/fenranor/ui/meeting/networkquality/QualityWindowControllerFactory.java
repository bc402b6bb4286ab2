package com.evrebex.captain.fenranor.ui.meeting.networkquality;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;

import javax.inject.Provider;

public final class QualityWindowControllerFactory implements Factory<QualityWindowController> {

    private final Provider<Context> contextProvider;
    private final Provider<IPresenter<IQualityMonitorView>> qualityPresenterProvider;

    public QualityWindowControllerFactory(Provider<Context> mContextProvider,
                                          Provider<IPresenter<IQualityMonitorView>>
                                                  mQualityPresenterProvider) {
        contextProvider = mContextProvider;
        qualityPresenterProvider = mQualityPresenterProvider;
    }

    @Override
    public QualityWindowController get() {
        // The presenter provider is not resolved here. It goes through b_2.a to become the b.a_2
        // type the controller takes, so the controller receives a holder, not a presenter.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(qualityPresenterProvider));
    }

    public static QualityWindowControllerFactory create(Provider<Context> mContextProvider,
                                                                Provider<IPresenter<IQualityMonitorView>>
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
