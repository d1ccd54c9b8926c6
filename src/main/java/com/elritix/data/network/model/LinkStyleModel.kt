/*
 * Holds background and color strings plus start and end Long values, each read from the JSON key
 * of the same name and defaulting to an empty string or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkStyleModel(
    @Json(name = "background")
    val background: String = "",
    @Json(name = "color")
    val color: String = "",
    @Json(name = "start")
    val start: Long = 0,
    @Json(name = "end")
    val end: Long = 0,
)
