/*
 * Stand-in for the mount service's binder interface of older Android releases (a device service;
 * the interface is gone from API 26 on and from android-all 15). Only the member that
 * com.syviza.commons.helper.StorageHelper calls. asInterface answers a service in this process
 * and gives null for any other binder, as there is no mount service to talk to here.
 */
package android.os.storage;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMountService extends IInterface {
    String DESCRIPTOR = "android.os.storage.IMountService";

    String getVolumeLabel(String path) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IMountService {
        public static IMountService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMountService ? (IMountService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
