/*
 * Data class of eight defaulted fields for Moshi codegen; absent JSON keys become 0, 0L or an
 * empty string, and add_time is read as a Long.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMessageModel(
    @Json(name = "id") val id: Int=0,
    @Json(name = "title") val title: String= "",
    @Json(name = "content") val content: String= "",
    @Json(name = "status_code") val statusCode: String= "",
    @Json(name = "platform") val platform: Int = 0,
    @Json(name = "add_time") val addTime: Long = 0L,
    @Json(name = "type") val type: Int= 0,
    @Json(name = "status") val status: Int = 0
)
