/*
 * Pairs a book_id with its chapter_ids list; both are required, with no defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShieldChapterListModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "chapter_ids") val chapterIds: List<Int>
)
