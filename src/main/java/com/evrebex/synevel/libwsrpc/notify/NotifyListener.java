/*
 * Subscribes to named notifications through a native object built on an AdaptiveServiceObserver's
 * native instance. The base constructor's varargs carry the observer to createNativeInstance.
 */
package com.evrebex.synevel.libwsrpc.notify;

import androidx.annotation.NonNull;

import com.evrebex.synevel.libwsrpc.core.exception.WebsocketRpcException;
import com.evrebex.synevel.libwsrpc.discovery.AdaptiveServiceObserver;
import com.evrebex.synevel.libwsrpc.utils.ThrowableNativeObject;

public final class NotifyListener extends ThrowableNativeObject {

    /**
     * Keeps the observer strongly reachable while this listener is reachable, so the observer
     * cannot be finalized and release its native instance first.
     */
    private AdaptiveServiceObserver observer;

    public interface Listener {
        void onNotify(String notifyName, int status);
    }

    public NotifyListener(@NonNull AdaptiveServiceObserver observer) throws WebsocketRpcException {
        super(observer);
        this.observer = observer;
    }

    public native boolean subscribe(String notifyName, Listener listener);

    @Override
    protected native void releaseNativeInstance();

    @Override
    protected long createNativeInstance(Object... params) {
        return createNativeInstance((AdaptiveServiceObserver) params[0]);
    }

    private native long createNativeInstance(AdaptiveServiceObserver observer);
}
