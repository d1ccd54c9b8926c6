/*
 * Holds a reward and a premium name read from JSON; each falls back to its declared default when
 * its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyRewardsModel(
        @Json(name = "reward")
        val reward: String = "",
        @Json(name = "premium_name")
        val premiumName: String = ""
)
