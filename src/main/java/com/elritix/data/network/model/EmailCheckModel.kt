/*
 * Wraps a single exists flag from JSON, false when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailCheckModel(
    @Json(name = "exists")
    val exists: Boolean = false
)
