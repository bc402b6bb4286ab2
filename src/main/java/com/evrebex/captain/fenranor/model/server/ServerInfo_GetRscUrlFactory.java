/*
 * Provides the String from ServerInfo's getRscUrl for injection; get() calls the module every
 * time, so each injection sees whatever the module returns at that moment.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerInfo_GetRscUrlFactory implements Factory<String> {
    private final ServerInfo module;

    public ServerInfo_GetRscUrlFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public String get() {
        return getRscUrl(module);
    }

    public static ServerInfo_GetRscUrlFactory create(ServerInfo module) {
        return new ServerInfo_GetRscUrlFactory(module);
    }

    public static String getRscUrl(ServerInfo instance) {
        // A null is refused with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.getRscUrl());
    }
}
