/*
 * Holds three required integers taken from the JSON keys event_id, prize_id and prize_value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedEventModel(
    @Json(name = "event_id") val eventId: Int,
    @Json(name = "prize_id") val prizeId: Int,
    @Json(name = "prize_value") val prizeValue: Int
)
