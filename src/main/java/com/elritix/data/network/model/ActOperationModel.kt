/*
 * Holds one operation entry with ids, text fields, a link, times, pop settings, an image, a type
 * and two float lists for the cancel and confirm rects. Every field has a default, so any key
 * missing from the JSON leaves zero, an empty string or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActOperationModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "start_time") val startTime: Int = 0,
    @Json(name = "end_time") val endTime: Int = 0,
    @Json(name = "update_time") val updateTime: Float = 0f,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "pop_type") val popType: Int = 0,
    @Json(name = "pop_relation_id") val popRelationId: Int = 0,//关联id
    @Json(name = "image") val image: String = "",
    @Json(name = "cancel_rect") val cancelRect: List<Float> = listOf(),
    @Json(name = "confirm_rect") val confirmRect: List<Float> = listOf(),
    @Json(name = "type") val type: Int = 0
)
