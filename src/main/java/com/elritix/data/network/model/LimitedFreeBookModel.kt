/*
 * Holds one limited-free book entry read from JSON, with each key mapped to a property by @Json
 * and a default for every property except cover. A JSON key that is absent falls back to that
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
class LimitedFreeBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "book_cover")
    val cover: ImageModel?,
    @Json(name = "subclass_name")
    val subcategory: String = "",
    @Json(name = "section_id")
    val sectionId: Int = 0,
    @Json(name = "book_words")
    val wordCount: Int = 0,
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "book_intro")
    val intro: String = "",
)
