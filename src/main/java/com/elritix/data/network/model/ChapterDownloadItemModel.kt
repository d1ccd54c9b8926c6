/*
 * Holds one chapter's download pricing entry, with each property mapped from a snake_case JSON
 * key. Every property has a default, so any key may be absent from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true ties this class to ChapterDownloadItemModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ChapterDownloadItemModel(
    @Json(name = "chapter_num") val chapterNum: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "count") val count: Int = 0,
    // 折扣
    @Json(name = "discount") val discount: Float = 0f,
    // 折扣优惠
    @Json(name = "discount_relief") val discountRelief: String = "",
    // 是否打折至当前购买价格
    @Json(name = "if_discount_price") val ifDiscountPrice: Int = 0,
    // 原价
    @Json(name = "origin_price") val originPrice: Int = 0,
    // 当前购买价
    @Json(name = "real_price") val realPrice: Int = 0
)
