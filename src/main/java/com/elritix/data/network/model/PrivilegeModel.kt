/*
 * Moshi-mapped model with three string fields; each is optional in JSON because every property has
 * a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeModel(
    @Json(name = "image_url")
    val imageUrl: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "intro")
    val intro: String = ""
)
