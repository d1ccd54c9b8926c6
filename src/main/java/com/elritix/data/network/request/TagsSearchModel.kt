/*
 * Holds four values under their JSON keys; section alone can be reassigned, and offset alone is
 * non-null, defaulting to 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagsSearchModel(
    @Json(name = "book_tags")
    val bookTags: String? = "",
    @Json(name = "section")
    var section: Int? = null,
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "limit")
    val limit: Int? = null
)
