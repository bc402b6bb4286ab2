/*
 * Supplies a Boolean Observable named for privatization from the ServerInfo module, requesting it
 * on each get() instead of keeping a copy in this class.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class ServerInfo_IsPrivatizationObservableFactory implements Factory<Observable<Boolean>> {
    private final ServerInfo module;

    public ServerInfo_IsPrivatizationObservableFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        return isPrivatizationObservable(module);
    }

    public static ServerInfo_IsPrivatizationObservableFactory create(ServerInfo module) {
        return new ServerInfo_IsPrivatizationObservableFactory(module);
    }

    public static Observable<Boolean> isPrivatizationObservable(ServerInfo instance) {
        // A null stream from the module triggers a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.isPrivatizationObservable());
    }
}
