/*
 * Moshi-mapped event entry carried in the data array of ActAllListModel, with snake_case JSON keys
 * renamed to camelCase properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys take these defaults; is_need_login is the only one that is not zero or empty,
 * defaulting to 1.
 */
@JsonClass(generateAdapter = true)
data class ActAllModel(
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "event_name") val eventName: String = "",
    @Json(name = "event_desc") val eventDesc: String = "",
    @Json(name = "active_time") val activeTime: Int = 0,
    @Json(name = "expiry_time") val expiryTime: Int = 0,
    @Json(name = "event_status") val eventStatus: Int = 0,
    @Json(name = "fire_status") val fireStatus: Int = 0,
    @Json(name = "is_need_login") val isNeedLogin: Int = 1,
    @Json(name = "url") val url: String = "",
    @Json(name = "img") val image: String = ""
)
