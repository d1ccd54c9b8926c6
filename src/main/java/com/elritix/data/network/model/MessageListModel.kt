/*
 * Carries a message's id, title, content, status code and add time, read from keys such as
 * status_code and add_time, defaulting to 0 or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageListModel(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "title")
        val title: String = "",
        @Json(name = "content")
        val content: String = "",
        @Json(name = "status_code")
        val statusCode: String = "",
        @Json(name = "add_time")
        val addTime: Int = 0
)
