/*
 * Holds the title, background_type, start_time, end_time and image_url values from JSON, each
 * defaulting to empty or zero when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeConfigModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "background_type")
    val type: Int = 0,
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "image_url")
    val image: String = ""
)
