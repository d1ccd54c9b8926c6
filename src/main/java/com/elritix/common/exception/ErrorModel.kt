/*
 * Moshi-serialized error payload with a numeric code (default -2) and a description.
 */
package com.elritix.common.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
    @Json(name = "code") val code: Int = -2,
    @Json(name = "desc") val desc: String = "",
)
