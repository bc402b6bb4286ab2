/*
 * Stand-in for libMaxMEJNI's network check (com.fenranor.maxme.nativeimp.NetDetectionJNI), see
 * MaxMEStandIn: a check looks up the engine's server (set by init) and connects to it, measuring
 * both, and reports the result to the observer the app set, as one finished stage (percent 100)
 * whose JSON the app reads as NetworkDetectionInfo; the media server is the engine's server here.
 */
package com.fenranor.maxme.shadows;

import com.fenranor.maxme.observer.MaxNetDetectionObserver;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.fenranor.maxme.nativeimp.NetDetectionJNI", isInAndroidSdk = false)
public class ShadowNetDetectionJNI {

    @Implementation
    protected void setNetDetectionObserver(MaxNetDetectionObserver observer) {
        MaxMEStandIn.observers.put("netDetection", observer);
    }

    @Implementation
    protected void startCheck() {
        Map<String, Object> result = new LinkedHashMap<>();
        List<Map<String, Object>> mediaServers = new ArrayList<>();
        int dnsTime = -1;
        int connectTime = -1;
        URI server = URI.create(MaxMEStandIn.server());
        try {
            if (server.getHost() == null) {
                throw new IOException("the engine has no server");
            }
            long start = System.nanoTime();
            InetAddress address = InetAddress.getByName(server.getHost());
            dnsTime = (int) ((System.nanoTime() - start) / 1_000_000);
            start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, server.getPort() < 0 ? 80 : server.getPort()), 3000);
            }
            connectTime = (int) ((System.nanoTime() - start) / 1_000_000);
            if (MaxMEStandIn.meetingServer) {
                Map<String, Object> media = new LinkedHashMap<>();
                media.put("address", server.getHost());
                media.put("rtt", connectTime);
                mediaServers.add(media);
            }
        } catch (IOException e) {
            // no server, or it can't be reached: the check reports what it measured
        }
        result.put("netConnect", connectTime >= 0);
        result.put("serverConnectTime", connectTime);
        result.put("dnsTime", dnsTime);
        result.put("mediaServers", mediaServers);
        String json = new Gson().toJson(result);
        MaxMEStandIn.tell("netDetection", (MaxNetDetectionObserver o) -> o.onChecking(100, json));
    }

    @Implementation
    protected void stopCheck() {
        // a check runs to its end when started
    }
}
