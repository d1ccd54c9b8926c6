/*
 * Holds one entry of a product's discount_rank list: reduction amounts, a date string and user
 * fields mapped from snake_case JSON keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so missing keys decode to 0 or an empty string.
 */
@JsonClass(generateAdapter = true)
data class DiscountRankModel(
    @Json(name = "reduction_coin") val reductionCoin: Int = 0,
    @Json(name = "reduction_chapter") val reductionChapter: Int = 0,
    @Json(name = "date") val date: String = "",
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "site_id") val siteId: Int = 0,
    @Json(name = "user_nick") val userNick: String = ""
)
