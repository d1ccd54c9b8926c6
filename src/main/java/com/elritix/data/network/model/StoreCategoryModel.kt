/*
 * Holds four Moshi-decoded values, with target_class_id read into id and image_url into cover; as
 * a data class it compares by value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreCategoryModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "target_class_id") val id: String = "",
    @Json(name = "image_url") val cover: String = "",
    @Json(name = "class_type") val type: Int = 0
)
