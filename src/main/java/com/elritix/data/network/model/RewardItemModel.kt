/*
 * Holds one reward item read from keys such as prize_id and coin_name, with every field defaulting
 * to zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardItemModel(
    @Json(name = "prize_id") val prizeId: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "value") val value: Int = 0,
    @Json(name = "coin_name") val coinName: String = "",
    @Json(name = "img") val img: String = ""
)
