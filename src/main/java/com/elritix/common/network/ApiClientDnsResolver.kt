package com.elritix.common.network

import com.elritix.common.httpdns.DnsCache
import java.net.InetAddress
import okhttp3.Dns

// Resolves hosts through the shared HTTP-DNS cache.
object ApiClientDnsResolver : Dns {
    /**
     * Returns whatever the shared cache holds for the host; this method adds no other lookup path.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return DnsCache.CACHE.getInetAddress(hostname)
    }
}
