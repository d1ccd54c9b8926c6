/*
 * Holds a link banner's url, image and float image strings, each empty when its JSON key is
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerModel(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "float_image")
    val floatImage: String = "",
)
