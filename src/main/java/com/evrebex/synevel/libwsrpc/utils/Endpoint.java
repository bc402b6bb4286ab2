package com.evrebex.synevel.libwsrpc.utils;

public final class Endpoint {
    public String ip;
    public int port;

    public Endpoint() {
        this("0.0.0.0", 0);
    }

    public Endpoint(String ip) {
        this(ip, 0);
    }

    public Endpoint(int port) {
        this("0.0.0.0", port);
    }

    public Endpoint(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }
}
