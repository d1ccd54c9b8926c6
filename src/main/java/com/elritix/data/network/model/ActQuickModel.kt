/*
 * Holds one quick action item. Each property maps to the JSON key in its annotation and falls back
 * to zero or an empty string when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickModel(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "title") val title: String = "",
        @Json(name = "desc") val desc: String = "",
        @Json(name = "image") val image: String = "",
        @Json(name = "action") val action: String = "",
        @Json(name = "start_time") val startTime: Int = 0,
        @Json(name = "end_time") val endTime: Int = 0
)
