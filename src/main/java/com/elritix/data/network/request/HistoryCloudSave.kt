/*
 * Wraps a nullable String array under the JSON key books, null by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HistoryCloudSave(
    @Json(name = "books") val save: Array<String>? = null
)
