package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * AdConfigItemModel.
 */
@JsonClass(generateAdapter = true)
data class AdConfigItemModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "display") val display: Int = 0,
    @Json(name = "refresh_time") val refreshTime: Int = 0,
    @Json(name = "ad_id") val adId: String = "",
    @Json(name = "type") val type: Int = 1,
)
