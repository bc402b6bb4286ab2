/*
 * Hands Dagger the connected-controller ArrayList by calling getConnectedControllers on the held
 * PairInfo module at each get(), with no caching in this class.
 */
package com.evrebex.captain.fenranor.model.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class PairInfo_GetConnectedControllersFactory implements Factory<ArrayList<ControllerInfo>> {
    private final PairInfo module;

    public PairInfo_GetConnectedControllersFactory(PairInfo module) {
        this.module = module;
    }

    @Override
    public ArrayList<ControllerInfo> get() {
        return getConnectedControllers(module);
    }

    public static PairInfo_GetConnectedControllersFactory create(PairInfo module) {
        return new PairInfo_GetConnectedControllersFactory(module);
    }

    public static ArrayList<ControllerInfo> getConnectedControllers(PairInfo instance) {
        // A null from the module fails here with a NullPointerException, so providing no
        // controllers needs an empty list.
        return Preconditions.checkNotNullFromProvides(instance.getConnectedControllers());
    }
}
