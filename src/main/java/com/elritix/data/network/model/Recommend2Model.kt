/*
 * Response model for a named recommendation group of books. Every property has a default, so the
 * generated adapter accepts objects with missing keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recommend2Model(

    @Json(name = "name")
    val name: String = "",

    @Json(name = "data")
    val data: List<RecommendBookModel> = emptyList(),

    @Json(name = "type")
    val type: Int = 0,

    @Json(name = "limit_time")
    val limitTime: Int = 0,

    @Json(name = "pos_id")
    val postId: Int = 0
)
