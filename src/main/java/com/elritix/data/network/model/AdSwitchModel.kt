/*
 * Holds ad on/off flags and two timestamps, which Moshi parses from the JSON keys named in each
 * field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to 0 for both times and true for both flags.
 */
@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time") val beforeTime: Long = 0,
    @Json(name = "today_time") val todayTime: Long = 0,
    @Json(name = "real_switch") val realSwitch: Boolean = true,
    @Json(name = "today_switch") val todaySwitch: Boolean = true,
)
