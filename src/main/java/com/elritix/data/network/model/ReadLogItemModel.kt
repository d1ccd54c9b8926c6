/*
 * Holds one read log entry and maps each snake_case JSON key to a property. Every property has a
 * default, so the JSON may omit any key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * With generateAdapter set, Moshi uses ReadLogItemModelJsonAdapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
        @Json(name = "book_id") val bookId: Int = 0,
        @Json(name = "book_name") val bookName: String = "",
        @Json(name = "chapter_id") val chapterId: Int = 0,
        @Json(name = "chapter_title") val chapterTitle: String = "",
        @Json(name = "chapter_code") val chapterCode: Int = 0,
        @Json(name = "position") val position: Int = 0,
        @Json(name = "readtime") val readTime: Int = 0,
        @Json(name = "book_status") val bookStatus: Int = 0,
        @Json(name = "book_cover") val bookCover: ImageModel? = null
)
