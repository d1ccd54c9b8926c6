/*
 * Describes one chapter cost entry: entry, book and chapter ids, coin, premium and reduction
 * amounts, a time, a title and an is_batch Int. Every field defaults, so absent keys read as 0 or
 * "".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CostDetailModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "cost_time") val costTime: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "reduction_coin") val discountCoin: Int = 0,
    @Json(name = "is_batch") val batch: Int = 0

)
