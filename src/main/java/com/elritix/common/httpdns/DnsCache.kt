/*
 * Resolves host names to IP addresses from an in-memory map first, then by a blocking query to the
 * dns.google JSON resolver, then through the system resolver. init must run before any other call
 * because the client, preferences and Moshi fields are lateinit. Successful queries fill the map
 * and SharedPreferences, from which preLoad rebuilds a host's entry. One update time, shared by
 * every domain, decides when entries expire.
 */
package com.elritix.common.httpdns

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import com.squareup.moshi.Moshi
import com.elritix.common.httpdns.model.GoogleDnsModelJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

enum class DnsCache {

    CACHE;

    private lateinit var client: OkHttpClient
    private lateinit var mPreferences: SharedPreferences
    private lateinit var moshi: Moshi
    /**
     * Time of the last query attempt for any domain; ttlEnd measures every entry's age from it.
     */
    @Volatile
    private var mUpdateTime = 0L
    /**
     * For each domain, every address paired with its TTL in seconds.
     */
    private val mIpCache = ConcurrentHashMap<String, List<Pair<InetAddress, Int>>>()

    @Throws(UnknownHostException::class)
    fun getInetAddress(domain: String?): List<InetAddress> {
        // Null, an IP address or a string that is not a domain name skips HTTP DNS and goes
        // straight to system resolution.
        if (domain == null || Patterns.IP_ADDRESS.matcher(domain).matches() || !Patterns.DOMAIN_NAME.matcher(domain).matches()) {
            return InetAddress.getAllByName(domain).toList()
        }

        // An empty cache result means no entry or an expired one; either way a fresh query runs,
        // and an empty query result falls back to the system resolver.
        val cache = getAddressFromCached(domain)
        return if (cache.isEmpty()) {
            val sync = getHttpDnsSync(domain)
            if (sync.isEmpty()) {
                InetAddress.getAllByName(domain).toList()
            } else {
                sync
            }
        } else {
            cache
        }
    }

    private fun getAddressFromCached(domain: String): List<InetAddress> {
        mIpCache[domain]?.let {
            if (ttlEnd(domain)) {
                return emptyList()
            }

            return it.map { ip -> ip.first }
        } ?: run {
            return emptyList()
        }
    }

    private fun getHttpDnsSync(domain: String): List<InetAddress> {
        val list = mutableListOf<InetAddress>()
        val request = Request.Builder()
            .url(String.format("https://dns.google/resolve?name=%s", domain))
            .get()
            .build()
        val call = client.newCall(request)
        try {
            // execute blocks the calling thread, with the three-second connect timeout set in
            // init.
            val response = call.execute()
            if (response.isSuccessful && response.body != null) {
                val responseBody = response.body?.string() ?: ""
                val jsonAdapter = GoogleDnsModelJsonAdapter(moshi)
                val result = jsonAdapter.fromJson(responseBody)
                var str = StringBuilder()
                var ttl = StringBuilder()
                val ips = mutableListOf<Pair<InetAddress, Int>>()

                result?.answer?.let {
                    it.forEach { google ->
                        val address = InetAddress.getByName(google.data)

                        list.add(address)
                        ips.add(address to google.ttl)

                        str.append(google.data).append(";")
                        ttl.append(google.ttl).append(";")
                    }
                }

                // A successful reply replaces the domain's entry even when it has no answers, and
                // that empty list reads as no cache.
                mIpCache[domain] = ips
                mPreferences.edit().putLong(SP_KEY_UPDATE_TIME, System.currentTimeMillis()).apply()
                // The TTL string is kept under one key for all domains, so each query overwrites
                // the TTLs saved by the previous one.
                mPreferences.edit().putString(SP_KEY_TTL_TIME, ttl.toString()).apply()

                // Stored addresses are overwritten only when the reply had at least one answer.
                if (!TextUtils.isEmpty(str.toString())) {
                    mPreferences.edit().putString(domain, str.toString()).apply()
                }
            }
        } catch (ignore: Exception) {
            // Failures are swallowed, and the empty list sends the caller to the system resolver.
            ignore.printStackTrace()
        } finally {
            // Runs on success and failure alike, restarting the age of every cached domain.
            mUpdateTime = System.currentTimeMillis()
        }

        return list
    }

    private fun loadDnsFromDisk(host: String) {
        val updateTime = mPreferences.getLong(SP_KEY_UPDATE_TIME, 0)
        val ttl = mPreferences.getString(SP_KEY_TTL_TIME, "") ?: ""
        val ips = mPreferences.getString(host, "") ?: ""

        mUpdateTime = updateTime
        // zip stops at the shorter list, so addresses "a;b;" with TTLs "60;" give the single pair
        // (a, 60).
        mIpCache[host] = ips.split(";").filter { it.isNotBlank() }.map {
            InetAddress.getByName(it)
        }.zip(
            ttl.split(";").filter { it.isNotBlank() }.map { it.toInt() }
        ).toList()
    }

    /**
     * True when the domain has no entry or any of its records has outlived its TTL; a TTL of 300
     * expires once more than 300000 ms have passed since mUpdateTime.
     */
    private fun ttlEnd(domain: String): Boolean {
        val list = mIpCache[domain] ?: return true
        list.forEach {
            if ((System.currentTimeMillis() - mUpdateTime) > (it.second * 1000)) {
                return true
            }
        }

        return false
    }

    fun init(context: Context) {
        moshi = Moshi.Builder().build()
        mPreferences = context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE)

        val clientBuilder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        clientBuilder.addInterceptor(loggingInterceptor)
        clientBuilder.connectTimeout(3, TimeUnit.SECONDS)
        client = clientBuilder.build()
    }

    /**
     * Fills the memory cache for host from stored values and restores the shared update time.
     */
    fun preLoad(host: String) {
        loadDnsFromDisk(host)

        if (getAddressFromCached(host).isNotEmpty() && !ttlEnd(host)) {
            return
        }
    }

    companion object {
        private const val DNS_CACHE = "dns"
        private const val SP_KEY_UPDATE_TIME = "update_time"
        private const val SP_KEY_TTL_TIME = "ttl_time"
        private const val SP_KEY_REQUEST_ERROR = "error_time"
        private const val ERROR_DURING = 10 * 60 * 1000L
    }
}
