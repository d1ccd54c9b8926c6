package com.elritix.common.httpdns.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply of Google's DNS-over-HTTPS JSON API (https://dns.google/resolve). Only the answers are
 * read; a reply without "Answer" has none.
 */
@JsonClass(generateAdapter = true)
data class GoogleDnsModel(
    @Json(name = "Status") val status: Int = 0,
    @Json(name = "Answer") val answer: List<GoogleDnsAnswerModel>? = null
)

/**
 * One answer record: the resolved address in "data" and its time to live in seconds.
 */
@JsonClass(generateAdapter = true)
data class GoogleDnsAnswerModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "TTL") val ttl: Int = 0,
    @Json(name = "data") val data: String = ""
)
