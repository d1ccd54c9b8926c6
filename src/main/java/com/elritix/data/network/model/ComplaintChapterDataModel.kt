/*
 * Reads number, is_shield and status from JSON, each falling back to zero or false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ComplaintChapterDataModel(
    @Json(name = "number") val number: Int = 0,
    @Json(name = "is_shield") val shield: Int = 0,
    @Json(name = "status") val status: Boolean = false
)
