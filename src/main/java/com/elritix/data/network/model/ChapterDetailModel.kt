/*
 * Holds one chapter parsed from JSON. Every property has a default for absent keys, the utime key
 * is read into hash, and the previous and next chapters nest this same type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    val id: Int = 0,
    val name: String = "",
    val vip: Int = 0,
    @Json(name = "prev_chapter")
    val prevChapter: ChapterDetailModel? = null,
    @Json(name = "next_chapter")
    val nextChapter: ChapterDetailModel? = null,
    val content: String = "",
    @Json(name = "utime")
    val hash: Int = 0,
    @Json(name = "chapter_code")
    val chapterCode: Int = 0
)
