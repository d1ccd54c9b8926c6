/*
 * Holds one book entry of a shelf as read from JSON through a Moshi-generated adapter. Each
 * property maps to the wire key in its @Json annotation and keeps its default when that key is
 * missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel
import com.elritix.data.cloud.model.CloudBookModel

/**
 * The key isGive is camel case while the other keys are snake case, and book_cover is the only
 * nullable property, defaulting to null.
 */
@JsonClass(generateAdapter = true)
data class CloudBookShelfModel(
    @Json(name = "tid")
    val tId: String = "",
    @Json(name = "name")
    val bookName: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_status")
    val bookStatus: Int = 0,
    @Json(name = "book_update")
    val bookUpdate: Long = 0,
    @Json(name = "book_chapters")
    val bookChapters: Int = 0,
    @Json(name = "last_chapter_id")
    val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title")
    val lastChapterTitle: String = "",
    @Json(name = "isGive")
    val isGive: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    @Json(name = "book_score")
    val bookScore: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "order")
    val order: Float = 0F,
    @Json(name = "order_file")
    val orderFile: Float = 0F,
    @Json(name = "top")
    val top: Int = 0
) : CloudBookModel()
