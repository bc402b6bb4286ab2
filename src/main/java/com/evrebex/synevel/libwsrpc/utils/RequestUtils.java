package com.evrebex.synevel.libwsrpc.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Extending RPCObject means calling the static native method first triggers RPCObject's static
 * initialisation, which loads the library.
 */
public final class RequestUtils extends RPCObject {

    /**
     * construct a request string.
     *
     * @param serviceName the service name
     * @param params      the request parameters
     * @return the request string
     */
    public static native String MakeConstructRequest(@NonNull String serviceName, @Nullable String params);
}
