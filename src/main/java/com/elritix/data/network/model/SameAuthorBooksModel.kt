/*
 * Pairs an AuthorModel with a BookModel list, a books_total count and an app_link string; only
 * author lacks a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SameAuthorBooksModel(
        @Json(name = "author") val author: AuthorModel,
        @Json(name = "books") val books: List<BookModel> = emptyList(),
        @Json(name = "books_total") val total: Int = 0,
        @Json(name = "app_link") val link: String = ""
)
