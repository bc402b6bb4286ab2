/*
 * Provides the Boolean Observable for server authorization, taking it from the stored ServerInfo
 * module whenever get() runs; the static method performs the same lookup for any ServerInfo passed
 * in.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ServerInfo_IsServerAuthorizedObservableFactory implements Factory<Observable<Boolean>> {
    private final ServerInfo module;

    public ServerInfo_IsServerAuthorizedObservableFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isServerAuthorizedObservable(module);
    }

    public static ServerInfo_IsServerAuthorizedObservableFactory create(ServerInfo module) {
        return new ServerInfo_IsServerAuthorizedObservableFactory(module);
    }

    public static Observable<Boolean> isServerAuthorizedObservable(ServerInfo instance) {
        // A null from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.isServerAuthorizedObservable());
    }
}
