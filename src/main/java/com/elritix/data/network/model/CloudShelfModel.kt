/*
 * Describes one cloud shelf entry as Moshi reads it, mapping snake_case JSON keys to Kotlin
 * properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

/**
 * Keys with defaults may be missing from the JSON, but badgeText and badgeColor have none, so
 * input lacking them is rejected.
 */
@JsonClass(generateAdapter = true)
data class CloudShelfModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "fav_time") val favTime: Long = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_update") val bookUpdate: Long = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "isGive") val isGive: Int = 0,
    @Json(name = "badge_text") val badgeText: String,
    @Json(name = "badge_color") val badgeColor: String
)
