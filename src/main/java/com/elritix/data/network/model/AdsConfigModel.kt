/*
 * Moshi reads update_time and the ads list into this class; keys missing from the JSON give 0 and
 * an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time") val updateTime: Int = 0,
    @Json(name = "ads") val ads: List<AdConfigItemModel> = emptyList(),
)
