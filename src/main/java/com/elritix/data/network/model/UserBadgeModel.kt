/*
 * Holds six optional badge entries, each defaulting to null, so a response may carry any subset;
 * message is read from and written to the "message_center" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "pay")
    val pay: BadgeItemModel? = null,
    @Json(name = "feedback")
    val feedback: BadgeItemModel? = null,
    @Json(name = "task_daily")
    val taskDaily: BadgeItemModel? = null,
    @Json(name = "message_center")
    val message: BadgeItemModel? = null,
    @Json(name = "event_center")
    val eventCenter: BadgeItemModel? = null,
    @Json(name = "prize_center")
    val prizeCenter: BadgeItemModel? = null
)
