/*
 * Holds a book's subscription details decoded from JSON; every property has a default, so keys
 * missing from the payload fall back to empty, zero or false values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids") val chapterIds: IntArray = intArrayOf(),
    @Json(name = "free_limit_time") val freeLimitTime: Long = 0L,
    @Json(name = "discount_time") val discountTime: Long = 0L,
    @Json(name = "discount_relief") val discountRelief: String = "",
    @Json(name = "whole_subscribe") val wholeSubscrpition: Boolean = false
)
