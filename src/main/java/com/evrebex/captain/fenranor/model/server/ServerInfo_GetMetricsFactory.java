/*
 * Provides the metrics String from a ServerInfo module, calling getMetrics on it each time get()
 * runs rather than storing the value.
 */
package com.evrebex.captain.fenranor.model.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerInfo_GetMetricsFactory implements Factory<String> {
    private final ServerInfo module;

    public ServerInfo_GetMetricsFactory(ServerInfo module) {
        this.module = module;
    }

    @Override
    public String get() {
        return getMetrics(module);
    }

    public static ServerInfo_GetMetricsFactory create(ServerInfo module) {
        return new ServerInfo_GetMetricsFactory(module);
    }

    public static String getMetrics(ServerInfo instance) {
        // A null String from getMetrics throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.getMetrics());
    }
}
