/*
 * Pairs a book id with an IntArray of chapter ids sent under chapter_id; spreadShield and batch
 * are nullable and default to null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChapterBatchModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterIds: IntArray = intArrayOf(),
    @Json(name = "spread_shield") val spreadShield: Boolean? = null,
    @Json(name = "batch") val batch: Int? = null
)
