/*
 * Groups a named, typed section of SelectedModel items with BookModel recommendations. Absent keys
 * leave type 0, an empty name and empty lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectedRecommendModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "books")
    val books: List<SelectedModel> = listOf(),
    @Json(name = "recs")
    val recommends: List<BookModel> = listOf()
)
