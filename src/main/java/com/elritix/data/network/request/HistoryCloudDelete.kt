/*
 * Wraps a nullable String array under the JSON key book_id, null by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HistoryCloudDelete(
    @Json(name = "book_id") val del: Array<String>? = null
)
