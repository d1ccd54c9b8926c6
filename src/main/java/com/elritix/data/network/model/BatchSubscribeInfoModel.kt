/*
 * JSON model with start and end chapter titles and a count. Its origin_price and real_price map to
 * price and discountPrice, and discount_relief maps to discountText. It also has dedicated_premium
 * and a float discount, and every field has a zero or empty default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeInfoModel(
    @Json(name = "start_chapter_title")
    val startChapterTitle: String = "",
    @Json(name = "end_chapter_title")
    val endChapterTitle: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "origin_price")
    val price: Int = 0,
    @Json(name = "real_price")
    val discountPrice: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountText: String = ""
)
