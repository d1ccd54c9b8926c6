/*
 * JSON shape with one string field, vert, which is empty when absent.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageModel(
    @Json(name = "vert")
    val vert: String = ""
)
