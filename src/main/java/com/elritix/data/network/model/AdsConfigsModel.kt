/*
 * Moshi reads update_time, and reads the JSON object under the "list" key into ads, a mutable map
 * from string keys to ad configs.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time") val updateTime: Int = 0,
    @Json(name = "list") val ads: MutableMap<String, AdConfigModel> = mutableMapOf(),
)
