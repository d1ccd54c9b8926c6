/*
 * Holds an image string and a URL string, both empty unless JSON supplies them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkTopModel(
        @Json(name = "image")
        val image: String = "",
        @Json(name = "url")
        val url: String = ""
)
