/*
 * Supplies the Boolean Observable for whether the server is connecting, read from the held
 * ServerInfo module on every get() through isServerConnectingObservable.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ServerInfo_IsServerConnectingObservableFactory implements Factory<Observable<Boolean>> {
    private final ServerInfo module;

    public ServerInfo_IsServerConnectingObservableFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isServerConnectingObservable(module);
    }

    public static ServerInfo_IsServerConnectingObservableFactory create(ServerInfo module) {
        return new ServerInfo_IsServerConnectingObservableFactory(module);
    }

    public static Observable<Boolean> isServerConnectingObservable(ServerInfo instance) {
        // checkNotNullFromProvides rejects null with a NullPointerException, so injection never
        // yields a null stream.
        return Preconditions.checkNotNullFromProvides(instance.isServerConnectingObservable());
    }
}
