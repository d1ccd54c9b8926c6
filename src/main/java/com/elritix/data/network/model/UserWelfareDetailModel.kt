/*
 * Describes one welfare entry decoded from JSON: id, texts, url, image and icon, a group, Int
 * start and end times, a pop position and two float lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys take these defaults. confirmRect is read from the key spelled "comfirm_rect", so
 * the key must keep that spelling.
 */
@JsonClass(generateAdapter = true)
data class UserWelfareDetailModel(
    @Json(name = "id")
    val id: Int = 1,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "group_id")
    val groupId: Int = 0,
    @Json(name = "start_time")
    val startTime: Int = 0,
    @Json(name = "end_time")
    val endTime: Int = 0,
    @Json(name = "pop_position")
    val popPosition: Int = 0,
    @Json(name = "cancel_rect")
    val cancelRect: List<Float> = listOf(),
    @Json(name = "comfirm_rect")
    val confirmRect: List<Float> = listOf()
)
