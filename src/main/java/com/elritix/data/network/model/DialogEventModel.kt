/*
 * Describes one prize entry decoded by Moshi, mapping each snake_case JSON key to a property;
 * every property falls back to 0 or an empty string when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogEventModel(
    @Json(name = "prize_id") val prizeId: Int = 0,
    @Json(name = "prize_name") val prizeName: String = "",
    @Json(name = "prize_condition") val prizeCondition: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "valid_day") val validDay: Int = 0,
    @Json(name = "prize_status") val prizeStatus: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "event_id") val eventId: Int = 0,
    @Json(name = "img") val img: String = ""
)
