/*
 * Binder interface for install callbacks, with an empty abstract stub.
 */
package upgrade.service.binder;

import android.os.Binder;
import android.os.IInterface;

public interface InstallListener extends IInterface{
    abstract class Stub extends Binder implements InstallListener{

    }
}
