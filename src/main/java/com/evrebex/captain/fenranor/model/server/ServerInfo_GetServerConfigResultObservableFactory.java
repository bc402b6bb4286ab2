/*
 * Gives Dagger the Observable of ServerConfigResult held by a ServerInfo module; get() passes
 * through the static getServerConfigResultObservable, which queries the module afresh and checks
 * the result.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ServerInfo_GetServerConfigResultObservableFactory implements Factory<Observable<ServerConfigResult>> {
    private final ServerInfo module;

    public ServerInfo_GetServerConfigResultObservableFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public Observable<ServerConfigResult> get() {
        return getServerConfigResultObservable(module);
    }

    public static ServerInfo_GetServerConfigResultObservableFactory create(ServerInfo module) {
        return new ServerInfo_GetServerConfigResultObservableFactory(module);
    }

    public static Observable<ServerConfigResult> getServerConfigResultObservable(ServerInfo instance) {
        // checkNotNullFromProvides throws a NullPointerException on a null Observable, so injected
        // classes can subscribe without a null check.
        return Preconditions.checkNotNullFromProvides(instance.getServerConfigResultObservable());
    }
}
