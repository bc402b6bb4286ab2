/*
 * Supplies the server name String to Dagger, read from the ServerInfo module on each get() via the
 * static getName.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerInfo_GetNameFactory implements Factory<String> {
    private final ServerInfo module;

    public ServerInfo_GetNameFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public String get() {
        return getName(module);
    }

    public static ServerInfo_GetNameFactory create(ServerInfo module) {
        return new ServerInfo_GetNameFactory(module);
    }

    public static String getName(ServerInfo instance) {
        // A null from the module throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.getName());
    }
}
