/*
 * OkHttp Dns that answers each lookup with one InetAddress holding the fixed LOOPBACK_ADDRESS
 * bytes and the queried host name, so getHostName still returns that name.
 */
package com.obvenia.udi.sdk.localsocket;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * 本地DNS解析，域名一律解析成本地IP 127.0.0.1
 */
public class LoopbackDns implements Dns {
    private static final byte[] LOOPBACK_ADDRESS = new byte[]{0x7F, 0x00, 0x00, 0x01};

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        return Collections.singletonList(InetAddress.getByAddress(host, LOOPBACK_ADDRESS));
    }
}
