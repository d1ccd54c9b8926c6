/*
 * Groups a titled set of store recommendation sections read from the JSON keys title and data,
 * each of which defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "data") val recommends: List<StoreRecommendModel> = emptyList()
)
