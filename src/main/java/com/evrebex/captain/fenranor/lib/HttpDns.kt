package com.evrebex.captain.fenranor.lib

import com.synevel.logger.AppLogger
import java.net.InetAddress
import okhttp3.Dns

class HttpDns(private val aliDnsIp: String): Dns {

    companion object {
        const val TAG = "HttpDns"
        const val HTTP_DEGRADE_HOST_NAME = "apis.conference.example"
    }

    // Hosts matching the degrade host resolve to the fixed DNS IP; all others use the system resolver.
    override fun lookup(hostname: String): List<InetAddress> {
        AppLogger.verboseWithTag(TAG, "lookup hostname:$hostname")
        // Substring match: any hostname containing the degrade host, subdomains included, takes
        // the fixed IP.
        if (hostname.contains(HTTP_DEGRADE_HOST_NAME)) {
            AppLogger.verboseWithTag(TAG, "user alibaba dns, aliDnsIp:$aliDnsIp")

            // An IP literal resolves without any network lookup.
            return InetAddress.getAllByName(aliDnsIp).asList()
        }

        AppLogger.verboseWithTag(TAG, "user system default dns")

        return Dns.SYSTEM.lookup(hostname)
    }
}
