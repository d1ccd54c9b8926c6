/*
 * Paging request for a book-name search: offset defaults to 0 and bookName to an empty string,
 * while limit and section default to null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchByBookNameModel(
    @Json(name = "offset")
    val offset: Int = 0,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "book_name")
    val bookName: String? = "",
    @Json(name = "section")
    var section: Int? = null
)
