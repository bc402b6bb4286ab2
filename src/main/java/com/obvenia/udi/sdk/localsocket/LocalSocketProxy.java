/*
 * Adapts an Android LocalSocket to the java.net.Socket API, so code that expects a TCP socket can
 * run over a local socket. connect accepts only an InetSocketAddress and uses its host name as the
 * LocalSocketAddress name, dropping the port and any timeout. Connection state and both streams
 * are read straight from the wrapped LocalSocket, while the closed flag is kept here. The static
 * provider builds both the socket and the address.
 */
package com.obvenia.udi.sdk.localsocket;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class LocalSocketProxy extends Socket {

    /**
     * Shared by every instance and assigned only here, so every proxy gets a plain LocalSocket and
     * an address named after the host string.
     */
    private static LocalSocketProvider provider = new LocalSocketProvider() {
        @Override
        public LocalSocketAddress createAddress(String host) {
            return new LocalSocketAddress(host);
        }

        @Override
        public LocalSocket createSocket() {
            return new LocalSocket();
        }
    };

    private final LocalSocket socket;
    private boolean closed;

    public LocalSocketProxy() {
        closed = false;
        socket = provider.createSocket();
    }

    @Override
    public void connect(SocketAddress remoteAddr) throws IOException {
        connectToEndpoint(remoteAddr);
    }

    @Override
    public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
        // The timeout is dropped and the plain connect path is used.
        connect(remoteAddr);
    }

    @Override
    public boolean isConnected() {
        return socket.isConnected();
    }

    @Override
    public synchronized void close() throws IOException {
        closed = true;
        socket.close();
    }

    @Override
    public boolean isClosed() {
        // Reads the flag set by close rather than asking the LocalSocket, so it is true after
        // close even if the underlying close threw.
        return closed;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    /**
     * Any other SocketAddress type is rejected with IOException.
     */
    private void connectToEndpoint(SocketAddress endpoint) throws IOException {
        if (!(endpoint instanceof InetSocketAddress)) {
            throw new IOException("endpoint is not InetSocketAddress");
        }
        // Only the name is kept, e.g. an InetSocketAddress for host "board" and port 80 connects
        // to the local socket named "board".
        String host = ((InetSocketAddress) endpoint).getHostName();
        socket.connect(provider.createAddress(host));
    }

    public interface LocalSocketProvider {
        LocalSocketAddress createAddress(String host);

        LocalSocket createSocket();
    }
}
