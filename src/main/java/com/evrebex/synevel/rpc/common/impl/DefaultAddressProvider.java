/*
 * Resolves the IPv4 address the RPC layer binds to. getAddress reads an interface name from the
 * system property persist.sys.rpc.eth by reflection on android.os.SystemProperties. It then scans
 * the device's network interfaces for one that is up and carries that name. Failures along the way
 * are logged and become an empty string, so callers test the result with TextUtils.isEmpty.
 */
package com.evrebex.synevel.rpc.common.impl;

import com.evrebex.synevel.log.LogConstants;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.synevel.rpc.common.utils.TimeUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 提供RPC默认网口地址
 */
public class DefaultAddressProvider {

    private static final String TAG = "DefaultAddressProvider";
    private static final String DEFAULT_NAME = "eth1";

    protected DefaultAddressProvider() {
    }

    /**
     * 读取RPC网口地址
     *
     * @return 为空时，获取网口IP会失败，请注意检验
     */
    @Nullable
    public static String getAddress() {
        String eth = getNetworkAdapterName();

        // An unset property reads as an empty string, so with no interface name the interface scan
        // is skipped.
        if (TextUtils.isEmpty(eth)) {
            LogConstants.d("TextUtils.isEmpty(eth) = true " + "+ " + " time=" + TimeUtil.getCurrentTime());
            return "";
        }

        eth = TextUtils.isEmpty(eth) ? DEFAULT_NAME : eth;
        String address = getAddressByName(eth, true);
        Log.d(TAG, "rpc address is " + address + " time=" + TimeUtil.getCurrentTime());
        return address;
    }


    /**
     * 通过反射读取系统属性中配置的网口名称
     */
    public static String getNetworkAdapterName() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is null; the lookup returns an empty
            // string for an unset key.
            return (String) get.invoke(null, "persist.sys.rpc.eth");
        } catch (IllegalAccessException | InvocationTargetException | ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached when reflection fails, for example when the class or method is absent; the
        // caller treats it like an unset property.
        return "";
    }

    /**
     * 读取网口地址
     *
     * @param name 网口名称
     * @param v4   是否取IPV4版本IP
     */
    @Nullable
    private static String getAddressByName(@NonNull String name, boolean v4) {
        try {
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();   //获取所有网口
            if (nifs == null) {
                LogConstants.d("nifs == null" + " time=" + TimeUtil.getCurrentTime());
                return "";
            }
            while (nifs.hasMoreElements()) {
                NetworkInterface nif = nifs.nextElement();
                // The name and the display name must both equal the configured name, and an
                // interface that is down is skipped even if its name matches.
                if (nif.isUp() && TextUtils.equals(name, nif.getName()) && TextUtils.equals(name, nif.getDisplayName())) {
                    Enumeration<InetAddress> addresses = nif.getInetAddresses();                //获取这个网口的地址
                    if (addresses == null) {
                        LogConstants.d("addresses == null" + " time=" + TimeUtil.getCurrentTime());
                        return "";
                    }
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        // && binds tighter than ||, so this reads (v4 and IPv4) or (not v4 and
                        // IPv6); the first matching address in enumeration order wins.
                        if (v4 && address instanceof Inet4Address || !v4&& address instanceof Inet6Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            LogConstants.d("SocketException e=" + e);
            e.printStackTrace();
        }
        // Reached when no up interface matches, or when none of its addresses has the wanted
        // family.
        return "";
    }
}
