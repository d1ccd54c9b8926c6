/*
 * Holds one page of items with an optional total and next offset or id; absent keys take these
 * defaults.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalPaginationModel<T>(
  @Json(name = "data") val data: List<T> = listOf(),
  @Json(name = "total") val total: TotalModel? = null,
  @Json(name = "next_offset") val next: Int? = 0,
  @Json(name = "next_id") val nextToken: String? = null
)
