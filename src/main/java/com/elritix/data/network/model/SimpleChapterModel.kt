/*
 * Holds one chapter entry decoded by Moshi. Every field has a default, and the JSON key utime
 * fills hash.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SimpleChapterModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "vip") val vip: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "utime") val hash: Int = 0
)
