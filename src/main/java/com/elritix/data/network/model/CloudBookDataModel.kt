/*
 * Holds the is_first_pull flag and a list of PageCacheStub entries, with the Kotlin defaults false
 * and an empty list.
 */
package com.elritix.data.network.model

import app.page.cache.PageCacheStub
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CloudBookDataModel(
    @Json(name = "is_first_pull") val isFirstPull: Boolean = false,
    @Json(name = "list") val books: List<PageCacheStub> = emptyList()
)
