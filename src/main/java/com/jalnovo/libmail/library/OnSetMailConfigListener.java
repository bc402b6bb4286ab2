/*
 * Declares a Binder-based interface with no methods of its own, so its proxy only wraps an IBinder
 * and exposes it through asBinder. asInterface returns null for a null binder, the local object
 * when one of the right type is registered under the descriptor, and a proxy otherwise. Concrete
 * subclasses of Stub must supply asBinder themselves.
 */
package com.jalnovo.libmail.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OnSetMailConfigListener extends IInterface {
    abstract class Stub extends Binder implements OnSetMailConfigListener {
        private static final String DESCRIPTOR = "com.jalnovo.libmail.library.OnSetMailConfigListener";

        /**
         * Cast an IBinder object into an com.jalnovo.libmail.library.OnSetMailConfigListener interface,
         * generating a proxy if needed.
         */
        public static OnSetMailConfigListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OnSetMailConfigListener))) {
                return ((OnSetMailConfigListener) iin);
            }
            return new Proxy2(obj);
        }

        private static class Proxy2 implements OnSetMailConfigListener {
            private IBinder binder;

            Proxy2(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
