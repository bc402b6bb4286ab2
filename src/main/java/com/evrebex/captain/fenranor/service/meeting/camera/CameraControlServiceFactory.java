/*
 * Creates CameraControlService objects from five providers, one of which supplies an RxJava
 * Observable of Boolean. get() resolves the providers in order and passes them through
 * createService to the service constructor. create wraps the providers, and each get() returns a
 * new service object.
 */
package com.evrebex.captain.fenranor.service.meeting.camera;

import dagger.internal.Factory;

import com.evrebex.captain.fenranor.model.app.AlertInfo;
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class CameraControlServiceFactory implements Factory<CameraControlService> {
    /**
     * This provider and the next share the ScheduledExecutorService type. This one is passed as
     * the service thread and the next as the worker thread, and only argument order enforces that.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    /**
     * The provider yields the Observable stream itself, not a current Boolean value. The factory
     * never subscribes to it, so any reaction to its emissions is left to the service.
     */
    private final Provider<Observable<Boolean>> isAppActiveObservableProvider;
    private final Provider<MenuInfo> menuInfoProvider;
    private final Provider<AlertInfo> alertInfoProvider;

    public CameraControlServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
                                       Provider<ScheduledExecutorService> workerThreadProvider,
                                       Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
                                       Provider<MenuInfo> mMenuInfoProvider,
                                       Provider<AlertInfo> mAlertInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
        this.menuInfoProvider = mMenuInfoProvider;
        this.alertInfoProvider = mAlertInfoProvider;
    }

    @Override
    public CameraControlService get() {
        // Resolves all five providers on each call, left to right. The order mirrors
        // createService's parameter list so that each value reaches the matching constructor
        // argument.
        return createService(serviceThreadProvider.get(), workerThreadProvider.get(), isAppActiveObservableProvider.get(), menuInfoProvider.get(), alertInfoProvider.get());
    }

    public static CameraControlServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
                                                     Provider<ScheduledExecutorService> workerThreadProvider,
                                                     Provider<Observable<Boolean>> mIsAppActiveObservableProvider,
                                                     Provider<MenuInfo> mMenuInfoProvider,
                                                     Provider<AlertInfo> mAlertInfoProvider) {
        return new CameraControlServiceFactory(serviceThreadProvider, workerThreadProvider, mIsAppActiveObservableProvider, mMenuInfoProvider, mAlertInfoProvider);
    }

    /**
     * Builds the service from concrete values without the providers. The arguments are forwarded
     * unchanged, in the same order, to the CameraControlService constructor.
     */
    public static CameraControlService createService(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Observable<Boolean> mIsAppActiveObservable, MenuInfo mMenuInfo, AlertInfo mAlertInfo) {
        return new CameraControlService(serviceThread, workerThread, mIsAppActiveObservable, mMenuInfo, mAlertInfo);
    }
}
