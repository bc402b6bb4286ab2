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
        // The presenter provider is not resolved here. It goes through DoubleCheck.lazy to become the dagger.Lazy
        // type the controller takes, so the controller receives a holder, not a presenter.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(qualityPresenterProvider));
    }

    public static QualityWindowControllerFactory create(Provider<Context> mContextProvider,
                                                                Provider<IPresenter<IQualityMonitorView>>
                                                                        mQualityPresenterProvider) {
        return new QualityWindowControllerFactory(mContextProvider, mQualityPresenterProvider);
    }

    /**
     * The parameter type is dagger.Lazy, which is a different type from the imported Provider used for
     * the fields.
     */
    public static QualityWindowController newInstance(Context mContext,
                                                      dagger.Lazy<IPresenter<IQualityMonitorView>> mQualityPresenter) {
        return new QualityWindowController(mContext, mQualityPresenter);
    }
}
