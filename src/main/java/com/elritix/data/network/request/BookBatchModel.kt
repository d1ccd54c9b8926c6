/*
 * Request body of ids, sent as book_id, and an optional shield flag, sent as spread_shield.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookBatchModel(
    @Json(name = "book_id") val ids: IntArray = intArrayOf(),
    @Json(name = "spread_shield") val shield: Boolean? = null
)
