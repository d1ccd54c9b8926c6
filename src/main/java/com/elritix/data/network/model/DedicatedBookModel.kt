/*
 * Carries a book's cover, numeric id and name, mapped from snake_case JSON keys; all three are
 * required and have no defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DedicatedBookModel(
        @Json(name = "book_cover")
        val bookCover: String,
        @Json(name = "book_id")
        val bookId: Int,
        @Json(name = "book_name")
        val bookName: String
)
