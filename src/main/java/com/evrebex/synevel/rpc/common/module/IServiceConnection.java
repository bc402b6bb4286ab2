/*
 * Callbacks for a proxy that becomes connected to, or disconnected from, a remote address.
 */
package com.evrebex.synevel.rpc.common.module;

@SuppressWarnings("unused")
public interface IServiceConnection<PROXY extends IRemoteProxy> {

    void onServiceConnected(String remoteAddress, PROXY remoteProxy);

    void onServiceDisconnected(String remoteAddress);

}
