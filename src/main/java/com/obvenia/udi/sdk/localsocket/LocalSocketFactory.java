/*
 * SocketFactory whose every createSocket overload returns a fresh, unconnected LocalSocketProxy.
 * The host, port and local-bind arguments are all discarded, so the endpoint comes only from the
 * address a caller later passes to connect on the returned socket.
 */
package com.obvenia.udi.sdk.localsocket;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class LocalSocketFactory extends SocketFactory {
    @Override
    public Socket createSocket() {
        return new LocalSocketProxy();
    }

    @Override
    public Socket createSocket(String host, int port) {
        return new LocalSocketProxy();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return new LocalSocketProxy();
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return new LocalSocketProxy();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return new LocalSocketProxy();
    }
}
