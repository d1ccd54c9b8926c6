/*
 * Pairs the JSON keys type and name as strings, each defaulting to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankNameModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = ""
)
