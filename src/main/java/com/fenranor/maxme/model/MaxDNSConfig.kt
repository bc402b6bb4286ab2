/*
 * Plain mutable holder of DNS settings. type selects the resolution mode, while publicDNS and
 * httpDNS hold the server details. Every field has a default.
 */
package com.fenranor.maxme.model

class MaxDNSConfig {
    /**
     * Each constant carries an explicit Int code, so reordering the constants leaves type values
     * unchanged, while their ordinals would shift.
     */
    enum class DNSType(val type: Int) {
        System(0),
        Public(1),
        DoT(2),
        DoH(3),
        HTTPDNS(4),
    }

    enum class HTTPDNSVendor(val vendor: Int) {
        Aliyun(0),
    }

    class HTTPDNSConfigAliyun {
        var authRequired: Boolean = false
        var serverIP: String = ""
        var accountID: String = ""
        var secretKey: String = ""
    }

    class HTTPDNSConfig {
        var vendor: HTTPDNSVendor = HTTPDNSVendor.Aliyun

        var aliyun: HTTPDNSConfigAliyun = HTTPDNSConfigAliyun()
    }

    class PublicDNSConfig {
        var serverIP: String = ""
        /**
         * Defaults to 53, the standard DNS port.
         */
        var serverPort: Int = 53
    }

    var type: DNSType = DNSType.System
    var ttl: Long = 21600

    var publicDNS: PublicDNSConfig = PublicDNSConfig()
    var httpDNS: HTTPDNSConfig = HTTPDNSConfig()
}
