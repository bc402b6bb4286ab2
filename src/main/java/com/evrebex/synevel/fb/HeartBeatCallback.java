/*
 * Binder interface that declares no calls, so a binder of it carries only its identity between
 * processes.
 */
package com.evrebex.synevel.fb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback binder that a package hands to FBRegistrar.register, by which the registrar sees
 * that the package is alive.
 */
public interface HeartBeatCallback extends IInterface {

    abstract class Stub extends Binder implements HeartBeatCallback {
        /**
         * Both processes must use the same string, since queryLocalInterface matches on it.
         */
        private static final String DESCRIPTOR = "com.evrebex.synevel.fb.HeartBeatCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub itself when the binder lives in this
         * process under the same descriptor, and otherwise a Proxy that wraps the remote binder.
         */
        public static HeartBeatCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof HeartBeatCallback) {
                return (HeartBeatCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements HeartBeatCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
