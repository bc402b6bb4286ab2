/*
 * Callback the writing-board service uses to report expand and collapse changes. A client
 * subclasses Stub and implements onExpandChange. Incoming transactions reach onTransact, which
 * checks the interface token, turns the int argument into a boolean and calls onExpandChange.
 */
package com.evrebex.synevel.writingboard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback of the writing-board service (AIDL interface): told when the board expands or
 * collapses.
 */
public interface OnExpandChangeListener extends IInterface {

    void onExpandChange(boolean isExpand) throws RemoteException;

    abstract class Stub extends Binder implements OnExpandChangeListener {
        private static final String DESCRIPTOR = "com.evrebex.synevel.writingboard.OnExpandChangeListener";
        static final int TRANSACTION_onExpandChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query with this interface's name.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onExpandChange) {
                // Rejects a parcel whose interface token differs from DESCRIPTOR before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                onExpandChange(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
