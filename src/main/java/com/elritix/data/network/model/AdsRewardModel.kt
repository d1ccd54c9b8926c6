/*
 * Moshi reads the reward amount from JSON and uses 0 when the key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsRewardModel(
    @Json(name = "reward") val reward: Int = 0,
)
