/*
 * Moshi-mapped page of ActAllModel items plus a next_id value; both take defaults when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @Json(name = "data") val list: List<ActAllModel> = emptyList(),
    @Json(name = "next_id") val nextId: Int = 0
)
