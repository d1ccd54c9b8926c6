/*
 * Carries one book record read from JSON and maps snake_case keys such as book_id and book_cover
 * onto properties. Every property has a default, so absent keys fall back to zero, empty text, a
 * null cover or a status of 1.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class RankBookModel(
    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "section_id")
    val sectionId: Int = 0,

    @Json(name = "book_name")
    val name: String = "",

    @Json(name = "book_words")
    val wordCount: Int = 0,

    @Json(name = "read_num")
    val readNum: Int = 0,

    @Json(name = "book_status")
    val bookStatus: Int = 1,

    @Json(name = "book_intro")
    val intro: String = "",

    @Json(name = "class_name")
    val category: String = "",

    @Json(name = "book_cover")
    val bookCover: ImageModel? = null,

    @Json(name = "subclass_name")
    val subCategory: String = "",
)
