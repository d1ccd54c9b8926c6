/*
 * One page of results: items, a total, and an optional next offset and next id for fetching the
 * following page.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<out T>(
    @Json(name = "data")
    val data: List<T> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next_offset")
    val next: Int? = 0,
    @Json(name = "next_id")
    val nextToken: String? = null
)
