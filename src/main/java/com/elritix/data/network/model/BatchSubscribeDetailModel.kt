/*
 * JSON model for one chapter entry, mapping snake_case keys such as cost_time onto properties that
 * default to zero or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeDetailModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "chapter_id")
    val chapterId: Int = 0,
    @Json(name = "cost_time")
    val time: Int = 0,
    @Json(name = "chapter_title")
    val chapterTitle: String = ""
)
