/*
 * Immutable record of ten values read from a JSON object: seven Ints and three Strings, each bound
 * to its snake_case key by @Json. A missing key gives 0 for the Ints or the empty string for the
 * Strings, and the generated adapter applies these defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeCashLogDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "channel")
    val channel: Int = 0,
    @Json(name = "cash")
    val cash: Int = 0,
    @Json(name = "timeline")
    val timeline: Int = 0,
    @Json(name = "complete_time")
    val completeTime: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "status_text")
    val statusText: String = "",
    @Json(name = "type_text")
    val typeText: String = "",
    @Json(name = "channel_text")
    val channelText: String = ""
)
