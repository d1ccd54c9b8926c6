/*
 * Holds one recommended banner read from JSON; every field is a string that stays empty when its
 * key, such as data_type or pop_position, is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreRecommendBannerModel(
        @Json(name = "id") val id: String = "",
        @Json(name = "data_type") val dataType: String = "",
        @Json(name = "title") val title: String = "",
        @Json(name = "desc") val desc: String = "",
        @Json(name = "app_link") val appLink: String = "",
        @Json(name = "img") val img: String = "",
        @Json(name = "pop_position") val popPosition: String = ""
)
