/*
 * Holds one recommendation entry read from JSON: a name, a list of books and three integer fields,
 * each defaulted when its key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "data") val data: List<BookModel> = listOf(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "limit_time") val limitTime: Int = 0,
    @Json(name = "pos_id") val postId: Int = 0
)
