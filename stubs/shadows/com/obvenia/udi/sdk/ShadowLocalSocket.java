package com.obvenia.udi.sdk;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's local sockets (android.net.LocalSocket) under Robolectric: the JVM
 * has no abstract-namespace local sockets, so a local socket name is connected to the loopback TCP
 * port registered for it (by a test, or by a device service's stand-in such as
 * devices.UdiServiceStandIn).
 */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    public static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();
    private Socket socket;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        Integer port = PORTS.get(endpoint.getName());
        if (port == null) {
            throw new IOException("No listener on local socket " + endpoint.getName());
        }
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
    }

    @Implementation
    protected boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Implementation
    protected void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }
}
