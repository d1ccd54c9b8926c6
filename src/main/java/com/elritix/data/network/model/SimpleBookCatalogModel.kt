/*
 * Holds a list of SimpleChapterModel entries and a total, defaulting to empty and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "data") val data: List<SimpleChapterModel> = listOf(),
    @Json(name = "total") val total: Int = 0
)
