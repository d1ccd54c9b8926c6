/*
 * Holds one chapter's numeric timing and status values read from JSON. The five time and countdown
 * values are Long, the other three are Int, and every missing key becomes zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReserveChapterModel(
    @Json(name = "appy_time") val appyTime: Long = 0L,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "end_countdown") val endCountdown: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "is_user_free") val isUserFree: Int = 0,
    @Json(name = "start_countdown") val startCountdown: Long = 0L,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "user_free_status") val userFreeStatus: Int = 0
)
