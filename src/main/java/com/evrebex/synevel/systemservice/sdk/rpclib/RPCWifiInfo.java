package com.evrebex.synevel.systemservice.sdk.rpclib;

/**
 * A bean of the system service's RPC protocol, passed through to the callers as Gson reads it.
 */
public class RPCWifiInfo {
}
