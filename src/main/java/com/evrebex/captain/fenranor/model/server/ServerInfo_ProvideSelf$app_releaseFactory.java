/*
 * Lets Dagger inject ServerInfo by returning the held module's provideSelf$app_release result on
 * each get(); create only wraps the constructor.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerInfo_ProvideSelf$app_releaseFactory implements Factory<ServerInfo> {
    private final ServerInfo module;

    public ServerInfo_ProvideSelf$app_releaseFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public ServerInfo get() {
        return provideSelf$app_release(module);
    }

    public static ServerInfo_ProvideSelf$app_releaseFactory create(ServerInfo module) {
        return new ServerInfo_ProvideSelf$app_releaseFactory(module);
    }

    public static ServerInfo provideSelf$app_release(ServerInfo instance) {
        // A null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideSelf$app_release());
    }
}
