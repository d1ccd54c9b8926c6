/*
 * Holds a chapter's id, title and text, read from snake_case JSON keys by Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses these defaults for absent keys.
 */
@JsonClass(generateAdapter = true)
class EndPageChapterContentModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "content") var content: String = ""
)
