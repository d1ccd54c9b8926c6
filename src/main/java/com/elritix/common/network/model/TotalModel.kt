/*
 * Pairs a relation string with an integer value; both are required and have no defaults.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalModel(
    @Json(name = "relation")
    val relation: String,
    @Json(name = "value")
    val value: Int
)
