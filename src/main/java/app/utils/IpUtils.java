/*
 * Resolves a host name to a dotted address string, and tests whether a host answers within 3000
 * ms.
 */
package app.utils;

import java.io.IOException;
import java.net.InetAddress;

public class IpUtils {
	/**
	 * 获取地址
	 */
	public static String resolveHostAddress(String host) {
		String ipstr = "";
		try {
			InetAddress inetAddress = InetAddress.getByName(host);
			byte[] ip = inetAddress.getAddress();

			int index = 1;

			// Each signed byte is shifted into 0–255, e.g. -64 becomes 192, and a dot follows
			// every byte except the last.
			for (int i : ip) {
				if (i < 0) {
					i += 256;
				}
				ipstr += (i);
				if (index < ip.length) {
					ipstr += ".";
					index++;

				}
			}
			return ipstr;

		} catch (Exception e) {
			// A resolution failure yields an empty string rather than an exception.
			return "";
		}
	}

	/**
	 * 是否可以连接
	 */
	public static boolean isHostReachable(String hostname) {
		try {
			return InetAddress.getByName(hostname).isReachable(3000);
		} catch (IOException e1) {
			return false;
		}
	}
}
