/*
 * Builds CallContactController objects by resolving the Context right away and wrapping each of
 * the four presenter providers (call, contact, history and SIP call) in a DoubleCheck lazy. A
 * presenter is therefore not created until the controller first asks for it. The static create()
 * builds the factory, and newInstance() builds the controller directly from values the caller
 * already has.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.call;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import com.evrebex.captain.fenranor.ui.IPresenter;
import com.evrebex.captain.fenranor.ui.home.call.ICallView;
import com.evrebex.captain.fenranor.ui.home.call.contacts.ICallContactView;
import com.evrebex.captain.fenranor.ui.home.call.history.ICallHistoryView;
import com.evrebex.captain.fenranor.ui.home.call.sip.ISipCallView;

import javax.inject.Provider;

public final class CallContactControllerFactory implements Factory<CallContactController>
{
    /**
     * Called once for every get(). Whether the same Context comes back each time depends on how
     * this provider is bound elsewhere.
     */
    private final Provider<Context> contextProvider;
    /**
     * This provider and the three below it are never called directly here. get() passes them to
     * DoubleCheck.lazy, which calls a provider only on the first Lazy.get() and caches the result.
     */
    private final Provider<IPresenter<ICallView>> callPresenterProvider;
    private final Provider<IPresenter<ICallContactView>> callContactPresenterProvider;
    private final Provider<IPresenter<ICallHistoryView>> callHistoryPresenterProvider;
    private final Provider<IPresenter<ISipCallView>> sipCallPresenterProvider;

    public CallContactControllerFactory(Provider<Context> mContextProvider, Provider<IPresenter<ICallView>> mCallPresenterProvider, Provider<IPresenter<ICallContactView>> mCallContactPresenterProvider, Provider<IPresenter<ICallHistoryView>> mCallHistoryPresenterProvider, Provider<IPresenter<ISipCallView>> mSipCallPresenterProvider)
    {
        contextProvider = mContextProvider;
        callPresenterProvider = mCallPresenterProvider;
        callContactPresenterProvider = mCallContactPresenterProvider;
        callHistoryPresenterProvider = mCallHistoryPresenterProvider;
        sipCallPresenterProvider = mSipCallPresenterProvider;
    }

    @Override
    public CallContactController get()
    {
        // A new Lazy wrapper is made on every call, so controllers built by separate get() calls
        // share a presenter only if the provider underneath is scoped. Within one controller, each
        // presenter is resolved at most once.
        return newInstance(contextProvider.get(), DoubleCheck.lazy(callPresenterProvider), DoubleCheck.lazy(callContactPresenterProvider), DoubleCheck.lazy(callHistoryPresenterProvider), DoubleCheck.lazy(sipCallPresenterProvider));
    }

    public static CallContactControllerFactory create(Provider<Context> mContextProvider, Provider<IPresenter<ICallView>> mCallPresenterProvider, Provider<IPresenter<ICallContactView>> mCallContactPresenterProvider, Provider<IPresenter<ICallHistoryView>> mCallHistoryPresenterProvider, Provider<IPresenter<ISipCallView>> mSipCallPresenterProvider)
    {
        return new CallContactControllerFactory(mContextProvider, mCallPresenterProvider, mCallContactPresenterProvider, mCallHistoryPresenterProvider, mSipCallPresenterProvider);
    }

    /**
     * Takes Lazy values that are already wrapped, so a caller that bypasses get() decides for
     * itself when the presenters are resolved.
     */
    public static CallContactController newInstance(Context mContext, Lazy<IPresenter<ICallView>> mCallPresenter, Lazy<IPresenter<ICallContactView>> mCallContactPresenter, Lazy<IPresenter<ICallHistoryView>> mCallHistoryPresenter, Lazy<IPresenter<ISipCallView>> mSipCallPresenter)
    {
        return new CallContactController(mContext, mCallPresenter, mCallContactPresenter, mCallHistoryPresenter, mSipCallPresenter);
    }
}
